/*
 * Shows the all-time rank list. When the list has at least three users, it shows the rank panel
 * titled 总榜, the user's own rank if positive, and the top three entries. Loading and error
 * callbacks do nothing.
 */
package com.lordarex.redpaper.activity;

import android.text.Html;
import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.request.TotalRankRequest;
import com.lordarex.rpaccount.account.response.RPUserAccountList;

class MainTotalRankCallback extends TotalRankRequest {

  final MainActivity activity;

  MainTotalRankCallback(MainActivity activity) {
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
    RPUserAccountList rankList = (RPUserAccountList) result;
    showTotalRank(rankList);
  }

  public void showTotalRank(RPUserAccountList rankList) {
    // A null list, null users or fewer than three users leave the panel as it was. Unlike the
    // weekly callback, there is no fallback load.
    if (rankList == null || rankList.getRankUsers() == null
        || rankList.getRankUsers().size() < 3) {
    } else {
      activity.grabRankView.setVisibility(View.VISIBLE);
      activity.rankTipView.setText("总榜");
      // A rank of 0 or below adds no rank line and leaves grabMyRankView's visibility as it was. A
      // rank of 5 shows the 5 in red through Html.fromHtml.
      if (rankList.getRank() > 0) {
        activity.grabMyRankView.setVisibility(View.VISIBLE);
        activity.grabMyRankView
            .setText(Html.fromHtml("我排在第 <font color='red'>" + rankList.getRank()
                + "</font> 名"));
      }
      // The size check above guarantees indices 0 to 2 exist.
      activity.setRankItem(0, rankList.getRankUsers().get(0));
      activity.setRankItem(1, rankList.getRankUsers().get(1));
      activity.setRankItem(2, rankList.getRankUsers().get(2));
    }
  }

}
