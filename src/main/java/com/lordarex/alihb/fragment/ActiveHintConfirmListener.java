/*
 * Confirm button of the activation hint popup: it activates the card for the stored id on the
 * owner fragment, then dismisses the popup.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class ActiveHintConfirmListener implements View.OnClickListener {
  final FriendRedpaperFragment owner;
  /**
   * The card id is passed unchanged to activeRedpaperCard and may be null because it is a boxed
   * Long.
   */
  final Long rcid;
  final PopupWindow popup;
  ActiveHintConfirmListener(FriendRedpaperFragment f, Long l, PopupWindow p) {
    owner = f;
    rcid = l;
    popup = p;
  }
  @Override
  public void onClick(View v) {
    owner.activeRedpaperCard(rcid);
    popup.dismiss();
  }
}
