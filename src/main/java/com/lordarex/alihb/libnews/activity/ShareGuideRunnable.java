/*
 * Holds the arguments of showShareGuideDelayed so that, after the 200 ms post on the anchor view,
 * it can call showShareGuidePopup with them. The call sits in a try block whose catch discards any
 * exception, so a failure while showing the popup ends the runnable quietly instead of
 * propagating.
 */
package com.lordarex.alihb.libnews.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class ShareGuideRunnable implements Runnable {

	final NewsWebViewActivity webActivity;
	final MartianActivity activity;
	final View anchorView;
	final String title;
	final String content;
	final boolean shareNow;
	
	ShareGuideRunnable(NewsWebViewActivity webActivity, MartianActivity activity, 
			View anchorView,String title, String content, boolean shareNow) {
		this.webActivity = webActivity;
		this.activity = activity;
		this.anchorView = anchorView;
		this.title = title;
		this.content = content;
		this.shareNow = shareNow;
	}
	
	@Override
	public void run() {
		try {
			webActivity.showShareGuidePopup(activity, anchorView, title, content, shareNow);
		} catch (Exception e) {
		}
	}
	
}
