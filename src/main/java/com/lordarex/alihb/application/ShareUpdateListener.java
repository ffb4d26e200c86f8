/*
 * Reports Weixin share outcomes to the singleton's onShareResult: success passes true and cancel
 * passes false. Start and error do nothing, so an error reports no result at all.
 */
package com.lordarex.alihb.application;

import com.maritan.libweixin.WeixinShareManager;

class ShareUpdateListener implements WeixinShareManager.WeixinShareListener {

  final WXConfigSingleton singleton;
  
  ShareUpdateListener(WXConfigSingleton singleton) {
    this.singleton = singleton;
  }

  @Override
  public void onShareStart() {

  }

  @Override
  public void onShareError(String error) {
    
  }

  @Override
  public void onShareCancelled() {
    singleton.onShareResult(false);
  }

  @Override
  public void onShareSuccess() {
    singleton.onShareResult(true);
  }

}
