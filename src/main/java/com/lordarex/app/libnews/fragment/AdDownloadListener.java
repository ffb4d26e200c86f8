/*
 * Reports download events for app-task items clicked in a news list. Only the start event acts: it
 * shows a message with the task name through the list fragment's MartianActivity. That activity is
 * null when the fragment's host is missing or is not a MartianActivity.
 */
package com.lordarex.app.libnews.fragment;

import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.data.AppTask;

class AdDownloadListener implements AppTaskListener {
    final NewsItemClickListener parent;

    AdDownloadListener(NewsItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDownloadWaiting(AppTask requestedTask) {

    }

    @Override
    public void onDownloadStarted(AppTask requestedTask) {
        parent.fragment.getMartianActivity().showMessage("开始下载 " + requestedTask.name);
    }

    @Override
    public void onDownloadPaused(AppTask requestedTask) {

    }

    @Override
    public void onDownloadFinished(AppTask requestedTask) {

    }
}
