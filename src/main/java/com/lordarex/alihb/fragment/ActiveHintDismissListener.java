/*
 * When a popup closes, this reloads the owner's redpaper cards, but only if a card adapter exists
 * and reports that it needs a refresh.
 */
package com.lordarex.alihb.fragment;

import android.widget.PopupWindow;

class ActiveHintDismissListener implements PopupWindow.OnDismissListener {
  final FriendRedpaperFragment owner;
  ActiveHintDismissListener(FriendRedpaperFragment o) { owner = o; }
  @Override
  public void onDismiss() {
    if (owner.cardAdapter != null && owner.cardAdapter.needsRefresh()) {
      owner.loadRedpaperCards();
    }
  }
}
