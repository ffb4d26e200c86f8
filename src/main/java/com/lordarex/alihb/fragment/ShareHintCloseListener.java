/*
 * Click handler that only dismisses the popup it was built with; the owner fragment is stored but
 * not used here.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class ShareHintCloseListener implements View.OnClickListener {
  final FriendRedpaperFragment owner;
  final PopupWindow popup;
  ShareHintCloseListener(FriendRedpaperFragment f, PopupWindow p) {
    owner = f;
    popup = p;
  }
  @Override
  public void onClick(View v) {
    popup.dismiss();
  }
}
