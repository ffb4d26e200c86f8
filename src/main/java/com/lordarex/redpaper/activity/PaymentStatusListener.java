package com.lordarex.redpaper.activity;

import com.lordarex.apptask.util.PaymentHelper;

/**
 * Reacts to payment events for a recharge.
 */
class PaymentStatusListener implements PaymentHelper.PaymentListener {
  final AccountMoneyDetailActivity activity;
  
  PaymentStatusListener(AccountMoneyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPaymentStarted(String payment, String payReference) {
	
    // The pay reference is stored as the order id before the order check starts.
    activity.setPayOrderId(payReference);
    activity.checkPayOrder(payReference);
    activity.showMessage("正在处理中...");
  }

  /**
   * Pending, paid and confirmed events need no action here.
   */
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
    // The message includes paymentId so the failed payment can be identified.
    activity.showMessage("支付出错 - "+paymentId);
  }

  @Override
  public void onPaymentCancelled(String payment, String paymentId, String extra) {
	  
    activity.showMessage("支付已取消 - "+paymentId);
  }
  
  
}
