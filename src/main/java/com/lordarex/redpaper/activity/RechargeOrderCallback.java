/*
 * Creates a recharge order for AccountMoneyDetailActivity and, once the order comes back, asks the
 * activity to have it signed. A failure shows a message with the error appended, and loading
 * changes are ignored.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task.auth.CreateRechargeOrderTask;

class RechargeOrderCallback extends CreateRechargeOrderTask {

  final AccountMoneyDetailActivity activity;

  RechargeOrderCallback(AccountMoneyDetailActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    // The result is cast to RPRechargeOrder before onRechargeOrder passes it on.
    onRechargeOrder((RPRechargeOrder) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("充值请求失败" + error);
  }

  @Override
  protected void showLoading(boolean isLoading) {
    
  }
  
  
  /**
   * Signing needs the created order, so requestSignRechargeInfo runs only after creation succeeds.
   */
  public void onRechargeOrder(RPRechargeOrder order) {
  
    activity.requestSignRechargeInfo(order);
  }

}
