/*
 * Click listener for a popup item: it dismisses the popup it was built with, then opens
 * WXVirtualFriendRedpaperActivity through MainActivity.openActivity with no extras.
 */
package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.alihb.activity.virtual.WXVirtualFriendRedpaperActivity;

class OpenFriendRedpaperListener implements View.OnClickListener {

    OpenFriendRedpaperListener(MainActivity activity,
                               PopupWindow popup) {
      this.activity = activity;
      this.popup = popup;
    }

    final MainActivity activity;
    final PopupWindow popup;

    @Override
    public void onClick(View view) {
      popup.dismiss();
      activity.openActivity(
          WXVirtualFriendRedpaperActivity.class
      );
    }

  }
