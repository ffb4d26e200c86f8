package com.lordarex.alihb.activity.virtual;

import android.view.View;

import com.db.ta.sdk.TmListener;
import com.lordarex.alihb.R;

/**
 * The friend red-packet screen's app wall: when it has no ad, its container hides and the
 * promoted task's floating icon under it shows.
 */
class AppWallAdListener implements TmListener {
  final WXVirtualFriendRedpaperActivity activity;

  AppWallAdListener(WXVirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailedToReceiveAd() {
    activity.findViewById(R.id.fr_float_ads_view).setVisibility(View.GONE);
  }
}
