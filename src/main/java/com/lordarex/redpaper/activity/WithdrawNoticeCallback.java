/*
 * Loads the withdraw order list and turns it into rotating notices in the main activity's tips
 * switcher. Each line holds an order's nickname and formatted amount. The notices rotate through a
 * new TextSwitcherTimer given 5000.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task.WithdrawOrderListTask;
import com.lordarex.rpaccount.account.ui.TextSwitcherTimer;
import com.lordarex.rpauth.util.DateFormatter;
import com.ta.utdid2.android.utils.StringUtils;

class WithdrawNoticeCallback extends WithdrawOrderListTask {

  WithdrawNoticeCallback(MainActivity activity) {
    this.activity = activity;
  }

  final MainActivity activity;

  @Override
  public void onDataReceived(Object data) {
    showWithdrawNotices((RPWithdrawOrderList) data);
  }

  public void showWithdrawNotices(RPWithdrawOrderList orders) {
    if (orders == null) {
      return;
    }

    // A null or empty list leaves the switcher's current texts and timer untouched.
    if (orders.getWithdrawOrders().size() == 0) {
      return;
    }

    String[] items = new String[orders.getWithdrawOrders().size()];

    for (int i = 0; i < orders.getWithdrawOrders().size(); i++) {
      RPWithdrawOrder order = orders.getWithdrawOrders().get(i);
      // A null order stops the loop, and an order without a nickname is skipped. Either way its
      // slot stays null: orders A, null, C give [textA, null, null].
      if (order == null) {
        break;
      }

      if (StringUtils.isEmpty(order.getNickname())) {
        continue;
      }

      items[i] = "     " + order.getNickname() + " 成功提现了" + DateFormatter.formatMoney(order.getMoney()) + "元  点击查看>";
    }

    activity.tipsTextSwitcher.setTexts(items);
    // Each call starts another timer; this method does not stop earlier ones.
    new TextSwitcherTimer(activity.tipsTextSwitcher, 5000).start();
  }

  @Override
  public void onResultError(CommResultError error) {

  }

  @Override
  protected void showLoading(boolean loading) {

  }
}
