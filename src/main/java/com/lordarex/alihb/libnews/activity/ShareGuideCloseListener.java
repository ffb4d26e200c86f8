/*
 * Dismisses the share-guide popup when its close control is tapped; unlike the confirm button, it
 * never starts a share.
 */
package com.lordarex.alihb.libnews.activity;

import android.view.View;
import android.widget.PopupWindow;

class ShareGuideCloseListener implements View.OnClickListener {
	
	final NewsWebViewActivity webActivity;
	final PopupWindow popup;
	
	ShareGuideCloseListener(NewsWebViewActivity webActivity, PopupWindow popup) {
		this.webActivity = webActivity;
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
