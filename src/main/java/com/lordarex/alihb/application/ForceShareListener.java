/*
 * Marks a forced share as done when Weixin reports success. It passes the timestamp given at
 * construction to markForceShared and logs a share event whose name is "forceShare" followed by
 * that timestamp. Start, error and cancel do nothing.
 */
package com.lordarex.alihb.application;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.alihb.analytics.EventTracker;

class ForceShareListener implements WeixinShareManager.WeixinShareListener {
  final WXConfigSingleton singleton;
  final long timestamp;
  
  ForceShareListener(WXConfigSingleton singleton, long timestamp) {
    this.singleton = singleton;
    this.timestamp = timestamp;
  }

  @Override
  public void onShareStart() {

  }

  @Override
  public void onShareError(String message) {

  }

  @Override
  public void onShareCancelled() {

  }

  @Override
  public void onShareSuccess() {
    
    singleton.markForceShared(timestamp);
    EventTracker.logShare(WXConfigSingleton.getInstance(), "forceShare" + timestamp);
  }

}
