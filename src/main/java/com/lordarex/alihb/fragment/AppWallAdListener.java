package com.lordarex.alihb.fragment;

import com.db.ta.sdk.TmListener;

/**
 * The friend tab's app wall: when it has no ad, the promoted task's floating icon shows instead.
 */
class AppWallAdListener implements TmListener {
  final FriendRedpaperFragment fragment;

  AppWallAdListener(FriendRedpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailedToReceiveAd() {
    fragment.animateFloatAd();
  }
}
