/*
 * Loads a page of the users who grabbed a red packet via MTGetGrabedUsersParams, parsed into an
 * RPGrabUserList.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MTGetGrabedUsersParams;
import com.lordarex.rpaccount.account.response.RPGrabUserList;

/**
 * Loads a page of the users who grabbed a red packet (get_grabbed_users.do).
 */
public abstract class GrabedUsersTask extends HttpTask<MTGetGrabedUsersParams, RPGrabUserList> {

  public GrabedUsersTask(MartianActivity activity) {
    // Shares RPGrabUserList with GrabUserListTask, which lists the user's own grabs instead.
    super(MTGetGrabedUsersParams.class, new JsonParser<RPGrabUserList>(RPGrabUserList.class));
  }
}
