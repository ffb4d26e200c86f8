/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk) listener of the app wall and the interstitial
 * (the app's AppWallAdListener, AdWallListener and TuiaInterstitialListener implement it). The
 * stand-ins only ever report onFailedToReceiveAd.
 */
package com.db.ta.sdk;

public interface TmListener {

  void onFailedToReceiveAd();
}
