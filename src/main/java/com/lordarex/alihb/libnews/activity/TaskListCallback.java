/*
 * Loads the share-ads task list for the news activity at the size given to the constructor. A
 * loaded list is stored on the activity, a reward task is chosen from it and the guide is
 * refreshed. A load error falls back to the activity's ad wall, and the other loader callbacks do
 * nothing.
 */
package com.lordarex.alihb.libnews.activity;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.libcomm.result.CommResultError;

class TaskListCallback extends ShareAdsLoader {
    final NewsWebViewActivity activity;

    TaskListCallback(NewsWebViewActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onAppTaskListLoaded(AppTaskList taskList) {
        activity.taskList = taskList;
        activity.assignRewardTask();
        activity.postGuideRefresh();
    }

    @Override
    public void onNativeAdsLoaded(SMNativeAdsResult adsList, AppTask task) {

    }

    @Override
    public void onAppTaskLoaded(AppTask task) {

    }

    @Override
    public void onResultError(CommResultError error) {
        activity.loadAdWall();
    }

    @Override
    protected void showLoading(boolean toShow) {

    }
}
