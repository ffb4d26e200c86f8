/*
 * Reacts to the result of sharing the article. An error or a cancel only shows a message that a
 * successful share is needed for the red packet. Success shows a message, asks the activity to
 * confirm finished reading and logs a tracking event.
 */
package com.lordarex.alihb.libnews.activity;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.utils.AppTaskTracker;

class ShareListener implements WeixinShareManager.WeixinShareListener {
    final NewsWebViewActivity activity;

    ShareListener(NewsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareStart() {

    }

    @Override
    public void onShareError(String message) {
        activity.showMessage("分享失败！成功分享才能获得红包哦");
    }

    @Override
    public void onShareCancelled() {
        activity.showMessage("分享取消！成功分享才能获得红包哦");
    }

    @Override
    public void onShareSuccess() {
        activity.showMessage("分享成功！");
        activity.requestConfirmFinishReading();
        AppTaskTracker.trackEvent(activity, "shared", "news");
    }
}
