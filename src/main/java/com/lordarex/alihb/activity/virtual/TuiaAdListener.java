/*
 * Parses the JSON ad result for the friend red-packet screen into a TuiaResult with Gson. It uses
 * the ad title and click URL as the screen's share title and content, then reports the screen's
 * non-standard ad as exposed.
 */
package com.lordarex.alihb.activity.virtual;

import com.db.ta.sdk.NsTmListener;
import com.lordarex.alihb.data.TuiaResult;
import com.ta.utdid2.android.utils.StringUtils;

class TuiaAdListener implements NsTmListener {
  final WXVirtualFriendRedpaperActivity activity;
  
  TuiaAdListener(WXVirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onFailedToReceiveAd() {

  }

  @Override
  public void onReceiveAd(String result) {
    TuiaResult tuiaResult = new com.google.gson.Gson().fromJson(result, TuiaResult.class);
    // Both fields must be non-empty. Otherwise the share text keeps its earlier values, but
    // exposure is still reported.
    if (!StringUtils.isEmpty(tuiaResult.getAd_title()) && !StringUtils.isEmpty(tuiaResult.getClick_url())) {
      activity.shareTitle = tuiaResult.getAd_title();
      activity.shareContent = tuiaResult.getClick_url();
    }
    if (activity.nonStandardAd != null) {
      activity.nonStandardAd.adExposed();
    }
  }

}
