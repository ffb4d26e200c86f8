/*
 * Deferred call that shows the activation hint for a card, anchored to the given view, on whatever
 * thread or handler runs it.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class ActiveHintRunnable implements Runnable {
  final FriendRedpaperFragment owner;
  final MartianActivity activity;
  final View view;
  final Long rcid;
  ActiveHintRunnable(
      FriendRedpaperFragment f,
      MartianActivity a,
      View v,
      Long l) {
    owner = f;
    activity = a;
    view = v;
    rcid = l;
  }
  @Override
  public void run() {
    // Any exception from showActiveHint is caught and dropped, so a failed hint never escapes run.
    try {
      owner.showActiveHint(activity, view, rcid);
    } catch (Exception e) {
    }
  }
}
