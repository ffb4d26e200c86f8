/*
 * Fetches the user's own grab of one red packet via MTGetGrabedRedpaperParams and parses it into
 * an RPGrabUser with money, time and vrid.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MTGetGrabedRedpaperParams;
import com.lordarex.rpaccount.account.response.RPGrabUser;

/**
 * Loads the user's own grab of a red packet (get_grabbed_redpaper.do).
 */
public abstract class GetGrabUserTask extends HttpTask<MTGetGrabedRedpaperParams, RPGrabUser> {

  public GetGrabUserTask(MartianActivity activity) {
    // A missing money value in the answer reads as 0 through RPGrabUser.getMoney.
    super(MTGetGrabedRedpaperParams.class, new JsonParser<RPGrabUser>(RPGrabUser.class));
  }
}
