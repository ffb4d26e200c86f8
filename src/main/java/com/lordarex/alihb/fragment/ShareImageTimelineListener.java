/*
 * Click listener that first closes its popup and then opens ShareWithImageActivity from the
 * fragment's activity with mode code 30002.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.redpaper.activity.ShareWithImageActivity;

class ShareImageTimelineListener implements View.OnClickListener {
  final FriendRedpaperFragment fragment;
  final PopupWindow popupWindow;

  ShareImageTimelineListener(FriendRedpaperFragment fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
		popupWindow.dismiss();
		ShareWithImageActivity.start(fragment.getMartianActivity(), 30002);
	}

}
