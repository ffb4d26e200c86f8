/*
 * Reacts to events from the fragment's floating app-task card. A click is recorded as a tracking
 * event, and a download start shows a message with the task's name. Download-finished and
 * installed events do nothing.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.utils.AppTaskTracker;

class FloatTaskListener implements com.lordarex.apptask.listener.AppTaskListener {
    final FriendRedpaperFragment fragment;

    FloatTaskListener(FriendRedpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskClicked(AppTask task) {
        AppTaskTracker.trackEvent(fragment.getMartianActivity(), "tuia", "float_redpaper_card");
    }

    @Override
    public void onDownloadStarted(AppTask task) {
        // task.name is joined into the text as is, so a null name shows up as the word null.
        fragment.showMessage("已开始下载" + task.name);
    }

    @Override
    public void onDownloadFinished(AppTask task) {

    }

    @Override
    public void onInstalled(AppTask task) {

    }
}
