/*
 * Shows the weekly rank list. When the list has at least three users, it shows the rank panel
 * titled 周榜, the user's own rank when positive, and the top three entries. A missing or short list
 * falls back to activity.loadTopAccounts. Loading and error callbacks do nothing.
 */
package com.lordarex.redpaper.activity;

import android.text.Html;
import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.request.WeeklyRankRequest;
import com.lordarex.rpaccount.account.response.RPGrabRankUserWeeklyList;

class MainWeeklyRankCallback extends WeeklyRankRequest {

  final MainActivity activity;

  MainWeeklyRankCallback(MainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  protected void showLoading(boolean loading) {
  }
  
  @Override
  public void onResultError(CommResultError error) {
  }

  @Override
  public void onDataReceived(Object result) {
    RPGrabRankUserWeeklyList rankList = (RPGrabRankUserWeeklyList) result;
    showWeeklyRank(rankList);
  }

  public void showWeeklyRank(RPGrabRankUserWeeklyList rankList) {
    if (rankList == null || rankList.getWeeklyRankUsers() == null
        || rankList.getWeeklyRankUsers().size() < 3) {
      // A null list, null users or fewer than three users all take this fallback.
      activity.loadTopAccounts();
    } else {
      activity.grabRankView.setVisibility(View.VISIBLE);
      activity.rankTipView.setText("周榜");
      // A rank of 0 or below leaves grabMyRankView as it was. A rank of 12 shows the 12 in red.
      if (rankList.getRank() > 0) {
        activity.grabMyRankView.setVisibility(View.VISIBLE);
        activity.grabMyRankView
            .setText(Html.fromHtml("我排在第 <font color='red'>" + rankList.getRank()
                + "</font> 名"));
      }
      activity.setRankItem(0, rankList.getWeeklyRankUsers().get(0));
      activity.setRankItem(1, rankList.getWeeklyRankUsers().get(1));
      activity.setRankItem(2, rankList.getWeeklyRankUsers().get(2));
    }
  }
}
