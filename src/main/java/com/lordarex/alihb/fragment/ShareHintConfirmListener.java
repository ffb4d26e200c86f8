/*
 * Confirm button of the share hint popup. Option 1 or 2 is passed through to shareWeixinMessage
 * with id -1 and false; any other option only dismisses the popup.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class ShareHintConfirmListener implements View.OnClickListener {
  final FriendRedpaperFragment owner;
  final int option;
  final PopupWindow popup;
  ShareHintConfirmListener(FriendRedpaperFragment f, int o, PopupWindow p) {
    owner = f;
    option = o;
    popup = p;
  }
  @Override
  public void onClick(View v) {
    if (option == 1) {
      owner.shareWeixinMessage(owner.getMartianActivity(), false, Long.valueOf(-1L), 1);
    } else if (option == 2) {
      owner.shareWeixinMessage(owner.getMartianActivity(), false, Long.valueOf(-1L), 2);
    }
    // The popup is dismissed after the share call, whichever option was given.
    popup.dismiss();
  }
}
