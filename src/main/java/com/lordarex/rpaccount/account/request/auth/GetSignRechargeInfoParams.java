/*
 * Holds order_id and payment_type for "get_signed_recharge_info.do", both unset until their
 * setters run.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class GetSignRechargeInfoParams extends RPAuthParams {
  @RequestParam
  private Long order_id;

  @RequestParam
  private Integer payment_type;

  @Override
  public String getAuthMethod() {
    return "get_signed_recharge_info.do";
  }

  public long getOrder_id() {
    return order_id == null ? 0 : order_id;
  }

  public void setOrder_id(Long order_id) {
    this.order_id = order_id;
  }

  /**
   * Returns 2 when payment_type is null; getOrder_id likewise unboxes a null order_id to 0.
   */
  public int getPayment_type() {
    return payment_type == null ? 2 : payment_type;
  }

  public void setPayment_type(Integer payment_type) {
    this.payment_type = payment_type;
  }
}
