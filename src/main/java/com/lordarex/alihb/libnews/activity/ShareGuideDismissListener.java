/*
 * Receives the share popup's dismiss event; its handler takes no action, so closing the popup
 * changes no activity state.
 */
package com.lordarex.alihb.libnews.activity;

import android.widget.PopupWindow;

class ShareGuideDismissListener implements PopupWindow.OnDismissListener {

	final NewsWebViewActivity webActivity;
	
	ShareGuideDismissListener(NewsWebViewActivity webActivity) {
		this.webActivity = webActivity;
	}
	
	@Override
	public void onDismiss() {
	}

}
