/*
 * Handles the popup's main button: it always dismisses the popup and goes on to share the article
 * to Weixin only when the popup was built with shareNow.
 */
package com.lordarex.alihb.libnews.activity;

import android.view.View;
import android.widget.PopupWindow;

class ShareGuideConfirmListener implements View.OnClickListener {
	
	final NewsWebViewActivity webActivity;
	final PopupWindow popup;
	final boolean shareNow;
	
	ShareGuideConfirmListener(NewsWebViewActivity webActivity, PopupWindow popup, boolean shareNow) {
		this.webActivity = webActivity;
		this.popup = popup;
		this.shareNow = shareNow;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (shareNow) {
			webActivity.shareToWeixin();
		}
	}
}
