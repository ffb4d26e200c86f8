package com.lordarex.apptask.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lordarex.alihb.c.DialogHelper;
import com.lordarex.apptask.util.PaymentHelper;

/**
 * Asks for an amount in yuan to pay by Alipay and starts the payment with it.
 */
public class AmountInputDialog {

  public static void show(final FragmentActivity activity, String amount,
      final PaymentHelper.PaymentListener listener) {
    DialogHelper.showInputDialog(activity, "充值金额（元）", amount, new DialogHelper.InputListener() {
      @Override
      public void onInput(String content) {
        if (content.matches("\\d+(\\.\\d{1,2})?") && Float.parseFloat(content) > 0) {
          listener.onPaymentStarted("alipay", content);
        } else {
          Toast.makeText(activity, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
}
