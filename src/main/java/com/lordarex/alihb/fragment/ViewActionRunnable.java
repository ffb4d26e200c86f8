package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Captures everything showShareHint needs so the hint can be shown later, such as from a posted or
 * delayed callback.
 */
class ViewActionRunnable implements Runnable {
  final FriendRedpaperFragment owner;
  final MartianActivity activity;
  final View view;
  final String key;
  final String text;
  final int type;
  ViewActionRunnable(
      FriendRedpaperFragment f,
      MartianActivity a,
      View v,
      String k,
      String t,
      int ty) {
    owner = f;
    activity = a;
    view = v;
    key = k;
    text = t;
    type = ty;
  }
  @Override
  public void run() {
    // Any exception from showing the hint is dropped.
    try {
      owner.showShareHint(activity, view, key, text, type);
    } catch (Exception e) {
    }
  }
}
