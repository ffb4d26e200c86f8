/*
 * Click listener that first closes its popup and then opens ShareWithImageActivity in SHARE_FRIEND
 * mode from the fragment's activity.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.redpaper.activity.ShareWithImageActivity;

class ShareImageFriendListener implements View.OnClickListener {
  final FriendRedpaperFragment fragment;
  final PopupWindow popupWindow;

  ShareImageFriendListener(FriendRedpaperFragment fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
		popupWindow.dismiss();
		ShareWithImageActivity.start(fragment.getMartianActivity(), ShareWithImageActivity.SHARE_FRIEND);
	}
}
