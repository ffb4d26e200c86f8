package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Runnable that shows the grab dialog when run. Any exception from showGrabDialog is discarded and
 * never reaches the thread running it.
 */
class DelayedGrabTask implements Runnable {
  final FriendRedpaperFragment fragment;
  final MartianActivity activity;
  final View view;
  final int position;
  final boolean flag;
  final Long grabTime;

  DelayedGrabTask(FriendRedpaperFragment fragment, MartianActivity activity, View view, int position,
		boolean flag, Long grabTime) {
    this.fragment = fragment;
    this.activity = activity;
    this.view = view;
    this.position = position;
    this.flag = flag;
    this.grabTime = grabTime;
  }

  @Override
  public void run() {
  	  try{
  	fragment.showGrabDialog(activity, view, position, flag, grabTime);
		}catch(Exception e){}
  }
}
