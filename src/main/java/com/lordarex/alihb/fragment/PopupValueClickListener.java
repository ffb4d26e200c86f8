package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Activates the card for the stored value, then closes the popup.
 */
class PopupValueClickListener implements View.OnClickListener {
  final FriendRedpaperFragment owner;
  final Long value;
  final PopupWindow popup;
  PopupValueClickListener(FriendRedpaperFragment f, Long l, PopupWindow p) {
    owner = f;
    value = l;
    popup = p;
  }
  @Override
  public void onClick(View v) {
    owner.activeRedpaperCard(value);
    popup.dismiss();
  }
}
