/*
 * QQ share receiver held with the singleton. All three result callbacks are empty, so no share
 * outcome is acted on.
 */
package com.lordarex.alihb.application;

import com.lordarex.libqq.QQAPIInstance;

class QQShareNoopListener implements QQAPIInstance.QQShareReceiver {
  final WXConfigSingleton singleton;
  
  QQShareNoopListener(WXConfigSingleton singleton) {
    this.singleton = singleton;
  }

  @Override
  public void onShareSuccessed(String state) {
    
  }

  @Override
  public void onCancelled() {
  }

  @Override
  public void onShareError(int errorCode, String state) {
  }

}
