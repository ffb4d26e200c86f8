/*
 * Dismiss listener whose onDismiss is empty, so closing the popup it is attached to has no further
 * effect.
 */
package com.lordarex.alihb.fragment;

import android.widget.PopupWindow;

class InviteDialogDismissListener implements PopupWindow.OnDismissListener {
  final FriendRedpaperFragment fragment;

  InviteDialogDismissListener(FriendRedpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {
	
  }
}
