/*
 * Popup dismiss listener holding MainActivity. onDismiss has an empty body, so dismissing the
 * popup triggers nothing.
 */
package com.lordarex.redpaper.activity;

import android.widget.PopupWindow;

class MainPopupDismissListener implements PopupWindow.OnDismissListener {

  final MainActivity activity;

  MainPopupDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
  }

}
