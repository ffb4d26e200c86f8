/*
 * Asks the server to create a recharge order from CreateAlihbRechargeOrderParams; the answer is
 * parsed into an RPRechargeOrder giving the order id and the amount in fen.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.CreateAlihbRechargeOrderParams;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;

/**
 * Creates a recharge order of the amount in fen.
 */
public abstract class CreateRechargeOrderTask
    extends HttpTask<CreateAlihbRechargeOrderParams, RPRechargeOrder> {

  public CreateRechargeOrderTask(MartianActivity activity) {
    // The parser and the result type must name the same class.
    super(CreateAlihbRechargeOrderParams.class,
        new JsonParser<RPRechargeOrder>(RPRechargeOrder.class));
  }
}
