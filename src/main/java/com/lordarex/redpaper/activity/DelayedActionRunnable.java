package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Captures the arguments for showGrabResultDialog so the call can be posted and run later.
 */
class DelayedActionRunnable implements Runnable {

  final WXVirtualAllRedpaperCardListActivity outer;
  final MartianActivity activity;
  final View view;
  final boolean isSuccess;
  final Long money;

  final int position;

  DelayedActionRunnable(WXVirtualAllRedpaperCardListActivity outer,
      MartianActivity activity, View view, boolean isSuccess, Long money, int position) {
    this.outer = outer;
    this.activity = activity;
    this.view = view;
    this.isSuccess = isSuccess;
    this.money = money;
    this.position = position;
  }

  @Override
  public void run() {
    // Any exception from showing the dialog is caught and ignored, so nothing appears in that
    // case.
    try {
      outer.showGrabResultDialog(activity, view, isSuccess, money, this.position);
    } catch (Exception e) {

    }
  }

}
