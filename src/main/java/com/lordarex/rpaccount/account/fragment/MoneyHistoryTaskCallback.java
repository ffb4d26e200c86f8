/*
 * Handles one page of money history for MoneyHistoryFragment: it builds the adapter from the first
 * page, appends later ones, then advances page and redraws the footer.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.MoneyAdapter;
import com.lordarex.rpaccount.account.task.auth.MoneyHistoryTask;
import com.lordarex.rpaccount.account.response.HistoryMoneyList;

class MoneyHistoryTaskCallback extends MoneyHistoryTask {
    
    final MoneyHistoryFragment fragment;
    
    MoneyHistoryTaskCallback(MoneyHistoryFragment fragment, MartianActivity activity) {
      super(activity);
      this.fragment = fragment;
    }
    

    @Override
    public void onDataReceived(Object result) {
      handleMoneyList((HistoryMoneyList) result);
    }
    
    public void handleMoneyList(HistoryMoneyList moneyList) {
      // Nothing is done once the activity is gone or finishing, as the response may arrive after
      // the user leaves.
      if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
        return;
      }
      // A null or empty page ends paging and still redraws the footer, which hides the label when
      // no adapter exists.
      if (moneyList == null || moneyList.getHistoryMoneyList().size() == 0) {
        fragment.noMoreData = true;
        fragment.updateFooter();
        return ;
      }
      
      // Fewer than 10 rows marks the last page, e.g. 4 rows give the all-loaded label; a full 10
      // allows one more request.
      if (moneyList.getHistoryMoneyList().size() < 10) {
        fragment.noMoreData = true;
      }
      
      if (fragment.moneyAdapter == null) {
        fragment.moneyAdapter = new MoneyAdapter(fragment.getContext());
        fragment.moneyAdapter.addMoneys(moneyList.getHistoryMoneyList());
        fragment.getListView().setAdapter(fragment.moneyAdapter);
      } else {
        fragment.moneyAdapter.addMoneys(moneyList.getHistoryMoneyList()); 
      }
      fragment.moneyAdapter.notifyDataSetChanged();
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
