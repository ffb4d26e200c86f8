package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.RPWithdrawAdapter;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task.auth.GetWithdrawOrderListTask;

/**
 * Loads one page of withdraw orders and appends it to the list.
 */
class WithdrawOrderListCallback extends GetWithdrawOrderListTask {

  final AccountMoneyDetailActivity activity;

  WithdrawOrderListCallback(AccountMoneyDetailActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    updateWithdrawList((RPWithdrawOrderList) result);
  }

  @Override
  protected void onResultError(CommResultError error) {

  }

  @Override
  protected void showLoading(boolean isLoading) {

  }

  public void updateWithdrawList(RPWithdrawOrderList list) {
    // A null or empty page ends paging without touching the adapter.
    if (list != null && list.getWithdrawOrders().size() != 0) {

      // fewer than a full page means there is nothing more to load
      if (list.getWithdrawOrders().size() < 10) {
        activity.loadedAll = true;
      }
      // The first page creates and attaches the adapter; later pages append to it.
      if (activity.adapter == null) {
        activity.adapter = new RPWithdrawAdapter(activity,
            list.getWithdrawOrders());
        activity.orderListView.setAdapter(activity.adapter);
      } else {
        activity.adapter.addWithdrawOrders(list.getWithdrawOrders());
      }
      activity.adapter.notifyDataSetChanged();
      // page advances only after a non-empty page, so the next request asks for the following
      // page.
      activity.page++;
      // updateFooterText runs on both branches, so the loading state always ends.
      activity.updateFooterText();
    } else {
      activity.loadedAll = true;
      activity.updateFooterText();
    }
  }



}
