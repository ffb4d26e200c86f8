/*
 * Stand-in for the app maker's wrapper over the Alipay SDK. Here no money moves: a payment is
 * answered at once as cancelled (unpaid), unless a test has called setPaidForTests(true), in
 * which case it is answered as paid.
 */
package com.lordarex.alipay;

import android.app.Activity;

public class AlipayHelper {

  private static boolean paid = false;

  /** Test hook: makes the following payments succeed (true) or be cancelled (false). */
  public static void setPaidForTests(boolean paidAnswer) {
    paid = paidAnswer;
  }

  public static void pay(Activity activity, String subject, String body, String money,
      PayHelper.PayResultCallback callback) {
    if (paid) {
      callback.onSuccess();
    } else {
      callback.onCancel("");
    }
  }
}
