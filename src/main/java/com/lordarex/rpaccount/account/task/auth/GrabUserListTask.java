package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MTGetMoneyDetaiListParams;
import com.lordarex.rpaccount.account.response.RPGrabUserList;

/**
 * A page of the user's grabs, newest first, after the grab of the params' vrid.
 */
public abstract class GrabUserListTask extends HttpTask<MTGetMoneyDetaiListParams, RPGrabUserList> {

  public GrabUserListTask(MartianActivity activity) {
    super(MTGetMoneyDetaiListParams.class, new JsonParser<RPGrabUserList>(RPGrabUserList.class));
  }
}
