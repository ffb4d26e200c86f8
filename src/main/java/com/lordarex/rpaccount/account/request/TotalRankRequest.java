/*
 * Ties GetTotalRankParams to a JSON parser for RPUserAccountList. Subclasses such as
 * TotalRankFragment's request supply the success and error handling.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GetTotalRankParams;
import com.lordarex.rpaccount.account.response.RPUserAccountList;

/**
 * Loads the all-time rank list (an RPUserAccountList).
 */
public abstract class TotalRankRequest extends HttpTask<GetTotalRankParams, RPUserAccountList> {

  public TotalRankRequest() {
    super(GetTotalRankParams.class, new JsonParser<>(RPUserAccountList.class));
  }
}
