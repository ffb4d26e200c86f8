package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
  final FriendRedpaperFragment fragment;
  final boolean flag;
  final Long grabTime;
  final PopupWindow popupWindow;
  

  PopupConfirmListener(FriendRedpaperFragment fragment,
		boolean flag, Long grabTime, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.flag = flag;
    this.grabTime = grabTime;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
	    // hintShown must be cleared before dismiss. Dismissing runs the listener that shows the
	    // failure hint whenever this flag is set.
	    fragment.hintShown = false;
	    fragment.shareOrGrab(flag, grabTime);
		popupWindow.dismiss();
	}
}
