/*
 * Handles one page of deposit history for DepositHistoryFragment, building its adapter from the
 * first page and appending later pages, then advancing page and redrawing the footer.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.DepositAdapter;
import com.lordarex.rpaccount.account.task.auth.DepositHistoryTask;
import com.lordarex.rpaccount.account.response.HistoryDepositList;

class DepositHistoryTaskCallback extends DepositHistoryTask {
    
    final DepositHistoryFragment fragment;
    
    DepositHistoryTaskCallback(DepositHistoryFragment fragment, MartianActivity activity) {
      super(activity);
      this.fragment = fragment;
    }
    

    @Override
    public void onDataReceived(Object result) {
      handleDepositList((HistoryDepositList) result);
    }
    
    //获取历史充值记录数据
    public void handleDepositList(HistoryDepositList depositList) {
      // The response can arrive after the user has left; the list of a gone or finishing activity
      // is not touched.
      if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
        return;
      }
      if (depositList == null || depositList.getHistoryDepositList().size() == 0) {
        fragment.noMoreData = true;
        fragment.updateFooter();
        return ;
      }
      
      // Fewer than 10 rows marks the last page: 7 rows set noMoreData, while exactly 10 leave it
      // false and the next tap fetches a page that may come back empty.
      if (depositList.getHistoryDepositList().size() < 10) {
        fragment.noMoreData = true;
      }
      
      if (fragment.depositAdapter == null) {
        fragment.depositAdapter = new DepositAdapter(fragment.getContext());
        fragment.depositAdapter.addDeposits(depositList.getHistoryDepositList());
        fragment.getListView().setAdapter(fragment.depositAdapter);
      } else {
        fragment.depositAdapter.addDeposits(depositList.getHistoryDepositList());    
      }
      fragment.depositAdapter.notifyDataSetChanged();
      // page advances only on a non-empty response, so an error or empty page leaves it unchanged
      // and a retry asks for the same page.
      fragment.page = fragment.page+1;
      fragment.updateFooter();    
      
    }
    
    @Override
    protected void onResultError(CommResultError error) {
      fragment.showMessage(error + "");
      fragment.updateFooter();
    }

    @Override
    protected void showLoading(boolean isProgress) {
      fragment.updateFooter();
    }
  }
