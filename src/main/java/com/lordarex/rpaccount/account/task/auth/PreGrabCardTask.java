package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.PreGrabRedpaperCardParams;
import com.lordarex.rpaccount.account.response.RCGrabUser;

/**
 * Holds this cycle's amount of a friend's card for the user; the answer tells the amount.
 */
public abstract class PreGrabCardTask extends HttpTask<PreGrabRedpaperCardParams, RCGrabUser> {

  public PreGrabCardTask(MartianActivity activity) {
    super(PreGrabRedpaperCardParams.class, new JsonParser<RCGrabUser>(RCGrabUser.class));
  }
}
