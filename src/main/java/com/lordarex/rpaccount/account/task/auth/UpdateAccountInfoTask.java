package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.request.auth.UpdateAccountInfoParams;

/**
 * Saves the profile at {@code /update_account_info.do}; the answer is the updated user.
 */
public abstract class UpdateAccountInfoTask extends HttpTask<UpdateAccountInfoParams, LoginPlatform> {

  public UpdateAccountInfoTask() {
    super(UpdateAccountInfoParams.class, new JsonParser<LoginPlatform>(LoginPlatform.class));
  }
}
