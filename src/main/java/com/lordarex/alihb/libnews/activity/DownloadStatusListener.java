/*
 * Receives an app task's download events, but only the start event does anything: it shows a
 * message on the news activity naming the task. The waiting, paused and finished events are left
 * empty.
 */
package com.lordarex.alihb.libnews.activity;

import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.data.AppTask;

class DownloadStatusListener implements AppTaskListener {
    final NewsWebViewActivity activity;

    DownloadStatusListener(NewsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadWaiting(AppTask requestedTask) {

    }

    @Override
    public void onDownloadStarted(AppTask requestedTask) {
        activity.showMessage("已开始下载" + requestedTask.name);
    }

    @Override
    public void onDownloadPaused(AppTask requestedTask) {

    }

    @Override
    public void onDownloadFinished(AppTask requestedTask) {

    }
}
