/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk) listener of the non-standard ad, which would get
 * the ad as JSON. The NonStandardTm stand-in only ever reports onFailedToReceiveAd.
 */
package com.db.ta.sdk;

public interface NsTmListener extends TmListener {

  void onReceiveAd(String json);
}
