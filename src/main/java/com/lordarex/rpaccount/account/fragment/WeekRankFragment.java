/*
 * Fetches this week's rank list and passes it to the shared display in RankListFragment. That
 * display shows the rows and the caller's own place, or reports the error.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.request.WeeklyRankRequest;
import com.lordarex.rpaccount.account.response.RPGrabRankUserWeeklyList;

/**
 * This week's rank list of grabbed money.
 */
public class WeekRankFragment extends RankListFragment {

  public static WeekRankFragment newInstance() {
    return new WeekRankFragment();
  }

  @Override
  protected void loadRank() {
    // The answer is cast to RPGrabRankUserWeeklyList, whose rows come from getWeeklyRankUsers.
    // Errors go to onRankError, so the footer is refreshed either way.
    new WeeklyRankRequest() {
      @Override
      public void onDataReceived(Object data) {
        RPGrabRankUserWeeklyList list = (RPGrabRankUserWeeklyList) data;
        showRank(list.getWeeklyRankUsers(), list.getRank());
      }

      @Override
      protected void onResultError(CommResultError error) {
        onRankError(error);
      }
    }.executeParallel();
  }
}
