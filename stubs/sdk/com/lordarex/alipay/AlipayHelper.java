/*
 * Stand-in for the app maker's wrapper over the Alipay SDK. Here no money moves: a payment is
 * answered at once as cancelled (unpaid), unless a test has called setPaidForTests(true), in
 * which case it is paid: as Alipay's servers do, the stand-in first reports the payment to the
 * notify_url of the signed order info (the body), then answers paid.
 */
package com.lordarex.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class AlipayHelper {

  private static boolean paid = false;

  /** Test hook: makes the following payments succeed (true) or be cancelled (false). */
  public static void setPaidForTests(boolean paidAnswer) {
    paid = paidAnswer;
  }

  /** body: the order info the merchant's server signed ("key=value&..." with notify_url). */
  public static void pay(Activity activity, String subject, final String body, String money,
      final PayHelper.PayResultCallback callback) {
    if (!paid) {
      callback.onCancel("");
      return;
    }
    final Handler main = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        notifyMerchant(body);
        main.post(new Runnable() {
          @Override
          public void run() {
            callback.onSuccess();
          }
        });
      }
    }).start();
  }

  /** Sends the order info back to its notify_url with trade_status TRADE_SUCCESS. */
  private static void notifyMerchant(String orderInfo) {
    String notifyUrl = null;
    StringBuilder query = new StringBuilder("trade_status=TRADE_SUCCESS");
    for (String pair : orderInfo.split("&")) {
      if (pair.startsWith("notify_url=")) {
        notifyUrl = pair.substring("notify_url=".length());
      } else {
        query.append('&').append(pair);
      }
    }
    try {
      URL url = new URL(URLDecoder.decode(notifyUrl, "UTF-8") + "?" + query);
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      InputStream in = connection.getInputStream();
      while (in.read() != -1) {
        // the merchant answers "success"
      }
      in.close();
    } catch (Exception e) {
      // Alipay would retry later; the stand-in reports once.
    }
  }
}
