/*
 * When the popup closes, the fragment's card data is reloaded. If hintShown is still true (set by
 * PopupTouchOutsideListener, cleared by PopupConfirmListener), a failed-claim share hint is
 * posted, so closing the popup without confirming ends in that hint.
 */
package com.lordarex.alihb.fragment;

import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

class ShareRequiredDismissListener implements PopupWindow.OnDismissListener {
  final FriendRedpaperFragment fragment;
  final MartianActivity activity;

  ShareRequiredDismissListener(FriendRedpaperFragment fragment, MartianActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
		fragment.loadRedpaperCards();
		if (fragment.hintShown) {
			fragment.postShareHint(activity, fragment.tipsSwitcher, "红包领取失败！", "必须分享才能领取红包", 0);
		}
		// This writes to standard output, not to the Android log.
		System.out.println("popWindow消失");
	}
}
