package com.lordarex.rpaccount.account.response;

/**
 * A recharge order created at the server: its id and the amount in fen.
 */
public class RPRechargeOrder {

  private Long order_id;
  public Integer total_fee;

  public Long getOrder_id() {
    return order_id;
  }
}
