/*
 * Ties GetDayRankParams to a JSON parser for RPUserAccountList. Subclasses such as
 * DayRankFragment's request supply the success and error handling.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GetDayRankParams;
import com.lordarex.rpaccount.account.response.RPUserAccountList;

/**
 * Loads the day's rank list (an RPUserAccountList).
 */
public abstract class DayRankRequest extends HttpTask<GetDayRankParams, RPUserAccountList> {

  public DayRankRequest() {
    super(GetDayRankParams.class, new JsonParser<>(RPUserAccountList.class));
  }
}
