/*
 * Click listener that closes the popup window it was built with and does nothing else.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class InviteDialogCloseListener implements View.OnClickListener {
  final FriendRedpaperFragment fragment;
  final PopupWindow popupWindow;

  InviteDialogCloseListener(FriendRedpaperFragment fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
		popupWindow.dismiss();
	}

}
