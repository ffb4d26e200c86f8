/*
 * Confirm button for a popup: it clears the fragment's hintShown flag, calls shareOrGrab with the
 * stored mode and card id, then closes the popup. Because the flag is cleared first,
 * ShareRequiredDismissListener does not post its share hint for a confirmed popup.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
  final FriendRedpaperFragment fragment;
  final boolean activeMode;
  final Long rcid;
  final PopupWindow popupWindow;
  

  PopupConfirmListener(FriendRedpaperFragment fragment,
		boolean activeMode, Long rcid, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.activeMode = activeMode;
    this.rcid = rcid;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
	    fragment.hintShown = false;
	    fragment.shareOrGrab(activeMode, rcid);
		popupWindow.dismiss();
	}
}
