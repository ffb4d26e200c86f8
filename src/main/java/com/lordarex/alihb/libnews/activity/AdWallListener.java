package com.lordarex.alihb.libnews.activity;

import android.view.View;

import com.db.ta.sdk.TmListener;
import com.lordarex.alihb.R;

/**
 * Hears the Tuia app wall of the article screen; a wall without ads leaves its container hidden.
 */
class AdWallListener implements TmListener {

  final NewsWebViewActivity activity;

  AdWallListener(NewsWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailedToReceiveAd() {
    activity.findViewById(R.id.news_ads_view).setVisibility(View.GONE);
  }
}
