/*
 * Shows the money history as a paged list. loadData starts a MoneyHistoryTaskCallback for the
 * current page, and that callback appends rows, advances page, sets noMoreData after a short page
 * and calls updateFooter. The shared fields are package-private so the callback can write them,
 * and onStart clears them so each start reloads from page 0.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.adapter.MoneyAdapter;
import com.lordarex.rpaccount.account.task.auth.MoneyHistoryTask;
import com.lordarex.ui.res.R;

public class MoneyHistoryFragment extends MartianListFragment {
  private TextView footerText;
  MoneyAdapter moneyAdapter;
  int page = 0;
  boolean noMoreData = false;
  
  @Override
  public MartianActivity getMartianActivity() {
    return (MartianActivity) getActivity();
  }
	  
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ListView listView = (ListView) rootView.findViewById(android.R.id.list);
    listView.setSelector(R.drawable.selectable_background_yellow);
    //添加footer
    View footer = inflater.inflate(R.layout.list_footer_view, null);
    // The footer sits after the last row; tapping it runs loadData for the next page.
    footer.setOnClickListener(new MoneyFooterClickListener(this));
    footerText = (TextView)footer.findViewById(R.id.tv_footer_text);
    listView.addFooterView(footer);
    return rootView;
  }
  
  @Override
  public void onStart() {
    super.onStart();  
    page = 0;
    noMoreData = false;
    moneyAdapter = null;
    loadData();
  }
  
  @Override
  public void loadData() {
    footerText.setText("努力加载中...");
    // Once the last page is in, updateFooter at once replaces the loading label and no request
    // goes out.
    if (noMoreData) {
      updateFooter();
    } else {
      fetchMoneyHistory();
      super.loadData();
    }
  }
  
//获取领取历史数据
  public void fetchMoneyHistory() {
    MoneyHistoryTask task = new MoneyHistoryTaskCallback(this, getMartianActivity());
    task.getParams().setPage(page);
    task.executeParallel();
  }

  @Override
  protected void updateFooter() {
    super.updateFooter();	  
    if (!noMoreData) {
      footerText.setText("点击加载更多");
    } else {
      footerText.setText("已全部加载");
    }
    // Only an empty first page hides the label: noMoreData is set while no adapter was ever
    // created.
    if (noMoreData && moneyAdapter == null) {
      footerText.setVisibility(View.GONE);
    } else {
      footerText.setVisibility(View.VISIBLE);
    }
  }
  
}
