package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.JoinVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.RPGrabUser;

/**
 * Grabs a timed red packet (/join_virtual_redpaper.do); the answer is the user's grab.
 */
public abstract class JoinVirtualRedpaperTask extends HttpTask<JoinVirtualRedpaperParams, RPGrabUser> {

  public JoinVirtualRedpaperTask() {
    super(JoinVirtualRedpaperParams.class, new JsonParser<RPGrabUser>(RPGrabUser.class));
  }
}
