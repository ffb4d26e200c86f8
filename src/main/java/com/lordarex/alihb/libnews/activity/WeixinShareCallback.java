/*
 * Reacts to the outcome of a Weixin share that carried the article bitmap. Cancel and error only
 * show a message saying a successful share is needed for the reward; success shows a message,
 * calls requestConfirmFinishReading and records a share event.
 */
package com.lordarex.alihb.libnews.activity;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.utils.AppTaskTracker;

class WeixinShareCallback implements WeixinShareManager.WeixinShareListener {
	
	final NewsWebViewActivity webActivity;

	WeixinShareCallback(NewsWebViewActivity webActivity) {
		this.webActivity = webActivity;
	}
	@Override
	public void onShareStart() {

	}

	@Override
	public void onShareCancelled() {
		webActivity.showMessage("分享取消！成功分享才能获得红包哦");
	}

	@Override
	public void onShareError(String error) {
		webActivity.showMessage("分享失败！成功分享才能获得红包哦");
	}

	@Override
	public void onShareSuccess() {
		webActivity.showMessage("分享成功！");
		webActivity.requestConfirmFinishReading();
		AppTaskTracker.trackEvent(webActivity, "shared", "news");
	}
}
