/*
 * Gets the signing info for the recharge order fixed at construction and starts the Alipay payment
 * from it. A signing failure shows a message with the error appended.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.response.SignOrderInfo;
import com.lordarex.rpaccount.account.task.auth.SignRechargeOrderTask;

class SignOrderCallback extends SignRechargeOrderTask {
  final AccountMoneyDetailActivity activity;
  final RPRechargeOrder order;
  
  SignOrderCallback(AccountMoneyDetailActivity activity, 
      MartianActivity context, RPRechargeOrder order) {
    super(context);
    this.activity = activity;
    this.order = order;
  }
  
  @Override
  public void onDataReceived(Object result) {
    onSignInfo((SignOrderInfo) result);
  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
  
  public void onSignInfo(SignOrderInfo info) {
    String orderNo = order.getOrder_id().toString();
    // total_fee is divided by 100 with integer division, so 1050 becomes "10" and 99 becomes "0".
    String total_fee = order.total_fee.intValue() / 100 + "";
    // The order id, the signed info and the fee string all go to payWithAlipay together.
    activity.payWithAlipay(orderNo, info.getSigned_info(), total_fee);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("创建订单失败" + error);
  }
}
