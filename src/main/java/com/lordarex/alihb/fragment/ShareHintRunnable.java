/*
 * Deferred call that shows the share hint with the given title, content and type, anchored to the
 * view, on whatever thread or handler runs it.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class ShareHintRunnable implements Runnable {
  final FriendRedpaperFragment owner;
  final MartianActivity activity;
  final View view;
  final String title;
  final String content;
  final int type;
  ShareHintRunnable(
      FriendRedpaperFragment f,
      MartianActivity a,
      View v,
      String k,
      String t,
      int ty) {
    owner = f;
    activity = a;
    view = v;
    title = k;
    content = t;
    type = ty;
  }
  @Override
  public void run() {
    // Any exception from showShareHint is caught and dropped, so a failed hint never escapes run.
    try {
      owner.showShareHint(activity, view, title, content, type);
    } catch (Exception e) {
    }
  }
}
