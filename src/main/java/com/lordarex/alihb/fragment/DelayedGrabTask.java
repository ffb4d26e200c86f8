/*
 * Runnable that holds the arguments for FriendRedpaperFragment.showGrabDialog so the dialog can be
 * shown at a later point; any exception thrown while showing it is discarded.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class DelayedGrabTask implements Runnable {
  final FriendRedpaperFragment fragment;
  final MartianActivity activity;
  final View view;
  final int money;
  final boolean activeMode;
  final Long rcid;

  DelayedGrabTask(FriendRedpaperFragment fragment, MartianActivity activity, View view, int money,
		boolean activeMode, Long rcid) {
    this.fragment = fragment;
    this.activity = activity;
    this.view = view;
    this.money = money;
    this.activeMode = activeMode;
    this.rcid = rcid;
  }

  @Override
  public void run() {
  	  try{
  	fragment.showGrabDialog(activity, view, money, activeMode, rcid);
		}catch(Exception e){}
  }
}
