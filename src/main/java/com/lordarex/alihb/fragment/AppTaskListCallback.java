package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.libcomm.result.CommResultError;

/**
 * Only the list result reaches the fragment. Single tasks, native ads and errors are ignored.
 * The screen width and height pass to the loader unchanged.
 */
class AppTaskListCallback extends ShareAdsLoader {
    final FriendRedpaperFragment fragment;

    AppTaskListCallback(FriendRedpaperFragment fragment, int width, int height) {
        super(width, height);
        this.fragment = fragment;
    }

    @Override
    public void onAppTaskLoaded(AppTask appTask) {

    }

    @Override
    public void onAppTaskListLoaded(AppTaskList appTasks) {
        this.fragment.appTaskList = appTasks;
        this.fragment.refreshFloatTask();
        this.fragment.refreshFloatAd();
    }

    @Override
    public void onNativeAdsLoaded(SMNativeAdsResult smNativeAdsResult, AppTask appTask) {

    }

    @Override
    public void onResultError(CommResultError error) {

    }

    @Override
    protected void showLoading(boolean loading) {
    }
}
