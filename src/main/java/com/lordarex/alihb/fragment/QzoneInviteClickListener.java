/*
 * Click handler for the image invite option of a popup: it closes the popup, then asks the
 * fragment to share the invite image.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the popup first, then starts the invite image share.
 */
class QzoneInviteClickListener implements View.OnClickListener {
  final FriendRedpaperFragment fragment;
  final PopupWindow popupWindow;

  QzoneInviteClickListener(FriendRedpaperFragment fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
		// Dismissing comes first, so the popup is already closed whatever the image share does.
		popupWindow.dismiss();
		fragment.shareInviteImage();
	}
}
