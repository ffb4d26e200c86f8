/*
 * Holds four fields for "create_recharge_order.do": two numbers, total_fee and order_type, and two
 * strings, subject and content.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class CreateAlihbRechargeOrderParams extends RPAuthParams {
  @RequestParam
  private Integer total_fee;

  @RequestParam
  private Integer order_type;

  @RequestParam
  private String subject;

  @RequestParam
  private String content;

  @Override
  public String getAuthMethod() {
    return "create_recharge_order.do";
  }

  /**
   * Returns 0 while total_fee is still null. The setter takes a primitive int, so once a value is
   * set it can't be reset to null, and the getter then returns it as it is.
   */
  public int getTotal_fee() {
    return total_fee == null ? 0 : total_fee;
  }

  public void setTotal_fee(int total_fee) {
    this.total_fee = total_fee;
  }

  public int getOrder_type() {
    return order_type == null ? 0 : order_type;
  }

  public void setOrder_type(int order_type) {
    this.order_type = order_type;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
