package com.lordarex.apptask.util;

/**
 * Holds the listener of a payment's steps: started with the amount to pay, then pending, paid,
 * confirmed, failed or cancelled.
 */
public class PaymentHelper {

  public interface PaymentListener {
    void onPaymentStarted(String payment, String payReference);

    void onPaymentPending(String payment, String paymentId, String extra);

    void onPaymentPaid(String payment, String paymentId, String extra);

    void onPaymentConfirmed(String payment, String paymentId, String extra);

    void onPaymentError(String payment, String paymentId, String extra);

    void onPaymentCancelled(String payment, String paymentId, String extra);
  }
}
