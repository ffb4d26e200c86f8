package com.lordarex.redpaper.activity;

import android.widget.PopupWindow;

/**
 * Only prints a line to standard output when the logout popup is dismissed.
 */
class LogoutPopupDismissListener implements PopupWindow.OnDismissListener{
	final AccountDetailActivity activity;
	
	LogoutPopupDismissListener(AccountDetailActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void onDismiss() {
		System.out.println("popWindow消失");
		
	}
}
