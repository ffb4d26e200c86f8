/*
 * Fetches a page of new users' grabs with GetGrabFreshUsersParams and parses it into a
 * GrabFreshUserList, whose total reads 0 when absent.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.GetGrabFreshUsersParams;
import com.lordarex.rpaccount.account.response.GrabFreshUserList;

/**
 * Loads a page of the new users' grabs (a GrabFreshUserList).
 */
public abstract class GetGrabFreshUsersTask extends HttpTask<GetGrabFreshUsersParams, GrabFreshUserList> {

  public GetGrabFreshUsersTask() {
    // The diamond takes the parser's type from GrabFreshUserList.
    super(GetGrabFreshUsersParams.class, new JsonParser<>(GrabFreshUserList.class));
  }
}
