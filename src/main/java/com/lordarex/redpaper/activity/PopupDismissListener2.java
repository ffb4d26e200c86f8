package com.lordarex.redpaper.activity;

import android.widget.PopupWindow;

/**
 * Only prints a line to standard output when the popup is dismissed.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener{
	final AccountDetailActivity activity;
	
	PopupDismissListener2(AccountDetailActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void onDismiss() {
		System.out.println("popWindow消失");
		
	}
}
