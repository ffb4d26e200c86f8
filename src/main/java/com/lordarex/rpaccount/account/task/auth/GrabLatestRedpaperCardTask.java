package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GrabLatestRedpaperCardUserParams;
import com.lordarex.rpaccount.account.response.RCGrabUser;

/**
 * The last grab of a card (who and how much), or null before any.
 */
public abstract class GrabLatestRedpaperCardTask extends HttpTask<GrabLatestRedpaperCardUserParams, RCGrabUser> {

  public GrabLatestRedpaperCardTask(MartianActivity activity) {
    super(GrabLatestRedpaperCardUserParams.class, new JsonParser<RCGrabUser>(RCGrabUser.class));
  }
}
