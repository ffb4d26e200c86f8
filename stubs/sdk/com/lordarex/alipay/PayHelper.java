/*
 * Stand-in for the app maker's Alipay wrapper: the outcome callback of a payment. The
 * AlipayHelper stand-in answers it.
 */
package com.lordarex.alipay;

public class PayHelper {

  public interface PayResultCallback {

    void onSuccess();

    void onCancel(String extra);

    void onError(String extra);

    void onStatusUnknown(String transactionId);

    void onProcessing(String extra);

    void onResultExtra(String status, String result);
  }
}
