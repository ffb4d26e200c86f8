/*
 * Click handler for the link invite option of a popup: it closes the popup, then asks the fragment
 * to share the invite link.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the popup first, then starts the invite link share.
 */
class QQInviteClickListener implements View.OnClickListener {
  final FriendRedpaperFragment fragment;
  final PopupWindow popupWindow;

  QQInviteClickListener(FriendRedpaperFragment fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
		// The popup is dismissed before the share begins, so it is already closed whatever the
		// share call does.
		popupWindow.dismiss();
		fragment.shareInviteLink();
	}
}
