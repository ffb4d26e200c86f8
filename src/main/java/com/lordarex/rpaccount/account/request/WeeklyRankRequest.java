/*
 * Ties GetWeeklyRankParams to a JSON parser for RPGrabRankUserWeeklyList. Subclasses such as
 * WeekRankFragment's request supply the success and error handling.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GetWeeklyRankParams;
import com.lordarex.rpaccount.account.response.RPGrabRankUserWeeklyList;

/**
 * Loads this week's rank list (an RPGrabRankUserWeeklyList).
 */
public abstract class WeeklyRankRequest extends HttpTask<GetWeeklyRankParams, RPGrabRankUserWeeklyList> {

  public WeeklyRankRequest() {
    super(GetWeeklyRankParams.class, new JsonParser<>(RPGrabRankUserWeeklyList.class));
  }
}
