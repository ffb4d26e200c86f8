/*
 * Handles payment status for AccountMoneyDetailActivity. Only the start event begins any work, by
 * logging the typed amount and asking for a recharge order. Errors and cancellations show a
 * message with the payment id, and the pending, paid and confirmed states do nothing.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.apptask.util.PaymentHelper;

class PaymentStatusListener implements PaymentHelper.PaymentListener {
  final AccountMoneyDetailActivity activity;
  
  PaymentStatusListener(AccountMoneyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPaymentStarted(String payment, String payReference) {
	
    // The pay reference is the amount typed; it is logged before the order is created.
    activity.logAlipayMoney(payReference);
    activity.createRechargeOrder(payReference);
    activity.showMessage("正在处理中...");
  }

  @Override
  public void onPaymentPending(String payment, String paymentId, String extra) {
	
  }

  @Override
  public void onPaymentPaid(String payment, String paymentId, String extra) {
	
  }

  @Override
  public void onPaymentConfirmed(String payment, String paymentId, String extra) {
	
  }

  @Override
  public void onPaymentError(String payment, String paymentId, String extra) {
    // Only paymentId goes into the message; payment and extra are not used here or in the cancel
    // case.
    activity.showMessage("支付出错 - "+paymentId);
  }

  @Override
  public void onPaymentCancelled(String payment, String paymentId, String extra) {
	  
    activity.showMessage("支付已取消 - "+paymentId);
  }
  
  
}
