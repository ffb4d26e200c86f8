/*
 * Requests the server-signed info of a recharge order via GetSignRechargeMoneyInfoParams, parsed
 * into a SignOrderInfo whose signed_info string is meant for Alipay.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GetSignRechargeMoneyInfoParams;
import com.lordarex.rpaccount.account.response.SignOrderInfo;

/**
 * The signed order info of a recharge order, for Alipay.
 */
public abstract class SignRechargeOrderTask
    extends HttpTask<GetSignRechargeMoneyInfoParams, SignOrderInfo> {

  public SignRechargeOrderTask(MartianActivity activity) {
    // The signed string comes from the server's answer, not from the device.
    super(GetSignRechargeMoneyInfoParams.class, new JsonParser<SignOrderInfo>(SignOrderInfo.class));
  }
}
