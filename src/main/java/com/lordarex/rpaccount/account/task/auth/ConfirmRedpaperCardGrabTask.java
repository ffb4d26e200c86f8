package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.ConfirmRedpaperCardGrabParams;
import com.lordarex.rpaccount.account.response.RCGrabUser;

/**
 * Takes the held amount of a card into the balance; code 1000 when the cycle's packet is gone.
 */
public abstract class ConfirmRedpaperCardGrabTask extends HttpTask<ConfirmRedpaperCardGrabParams, RCGrabUser> {

  public ConfirmRedpaperCardGrabTask(MartianActivity activity) {
    super(ConfirmRedpaperCardGrabParams.class, new JsonParser<RCGrabUser>(RCGrabUser.class));
  }
}
