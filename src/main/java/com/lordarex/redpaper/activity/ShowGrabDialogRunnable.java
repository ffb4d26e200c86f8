package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Holds the dialog arguments so that showShareHintDialog can run later, for example when posted
 * with a delay. Both flags are passed through unchanged.
 */
class ShowGrabDialogRunnable implements Runnable {
    final WXVirtualAllRedpaperCardListActivity activity;
    final MartianActivity martianActivity;
    final View view;
    final String title, message;
    final boolean flag1, flag2;

    ShowGrabDialogRunnable(WXVirtualAllRedpaperCardListActivity activity,
                           MartianActivity martianActivity, View view,
                           String title, String message, boolean flag1, boolean flag2) {
      this.activity = activity;
      this.martianActivity = martianActivity;
      this.view = view;
      this.title = title;
      this.message = message;
      this.flag1 = flag1;
      this.flag2 = flag2;
    }

    @Override
    public void run() {
      activity.showShareHintDialog(martianActivity, view, title,
              message, flag1, flag2);
    }
  }
