/*
 * Fetches the day's rank list and passes it to the shared display in RankListFragment. That
 * display shows the rows and the caller's own place, or reports the error.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.request.DayRankRequest;
import com.lordarex.rpaccount.account.response.RPUserAccountList;

/**
 * The day's rank list of grabbed money.
 */
public class DayRankFragment extends RankListFragment {

  public static DayRankFragment newInstance() {
    return new DayRankFragment();
  }

  @Override
  protected void loadRank() {
    // The parsed answer is cast to RPUserAccountList. Errors go to onRankError, so the footer is
    // refreshed whether the request succeeds or fails.
    new DayRankRequest() {
      @Override
      public void onDataReceived(Object data) {
        RPUserAccountList list = (RPUserAccountList) data;
        showRank(list.getRankUsers(), list.getRank());
      }

      @Override
      protected void onResultError(CommResultError error) {
        onRankError(error);
      }
    }.executeParallel();
  }
}
