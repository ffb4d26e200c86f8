/*
 * Maps each Alipay pay outcome to a message on AccountMoneyDetailActivity. Only success also calls
 * fetchMoneyDetail, while an unknown status and extra result data are ignored.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alipay.PayHelper;

class AlipayCallback implements PayHelper.PayResultCallback {
  final AccountMoneyDetailActivity activity;
  
  AlipayCallback(AccountMoneyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.showMessage("充值成功, 开心萌萌哒~@^_^@~");
    activity.fetchMoneyDetail();
  }
 
  @Override
  public void onCancel(String extra) {
    activity.showMessage("啊! 充值取消了, 撒油娜拉~~>_<~~ - ");
  }

  @Override
  public void onError(String extra) {
    // The extra string from the payment helper is appended to the error text so the reason is
    // visible.
    activity.showMessage("哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~ - " + extra);
  }

  @Override
  public void onStatusUnknown(String transactionId) {
    
  }
  
  @Override
  public void onProcessing(String extra) {
    activity.showMessage("充值处理中哦，客官稍等*^ο^*");
  }

  @Override
  public void onResultExtra(String status, String result) {
    
  }

}
