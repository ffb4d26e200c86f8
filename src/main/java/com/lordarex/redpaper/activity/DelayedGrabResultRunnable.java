/*
 * Holds the arguments for showGrabResultDialog so that the dialog can be shown later from a
 * Runnable; run passes them through unchanged.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class DelayedGrabResultRunnable implements Runnable {

  final WXVirtualAllRedpaperCardListActivity outer;
  final MartianActivity activity;
  final View view;
  final boolean isShare;
  final Long rcid;

  final int money;

  DelayedGrabResultRunnable(WXVirtualAllRedpaperCardListActivity outer,
      MartianActivity activity, View view, boolean isShare, Long rcid, int money) {
    this.outer = outer;
    this.activity = activity;
    this.view = view;
    this.isShare = isShare;
    this.rcid = rcid;
    this.money = money;
  }

  @Override
  public void run() {
    // Any Exception from showing the dialog is caught and dropped, so it does not escape run.
    try {
      outer.showGrabResultDialog(activity, view, isShare, rcid, this.money);
    } catch (Exception e) {

    }
  }

}
