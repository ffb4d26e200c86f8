/*
 * Shows the deposit history as a paged list with a tappable footer. Each loadData starts a
 * DepositHistoryTaskCallback for the current page, and that callback appends rows, advances page,
 * sets noMoreData and calls updateFooter. The fields are package-private because the callback
 * writes them directly, and onStart clears them so each start reloads from page 0.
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
import com.lordarex.rpaccount.account.adapter.DepositAdapter;
import com.lordarex.rpaccount.account.task.auth.DepositHistoryTask;
import com.lordarex.ui.res.R;

public class DepositHistoryFragment extends MartianListFragment {
  private TextView footerText;
  DepositAdapter depositAdapter;
  int page = 0;
  boolean noMoreData = false;
  
  @Override
  public MartianActivity getMartianActivity() {
    return (MartianActivity) getActivity();
  }
	  
  //生成列表
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ListView listView = (ListView) rootView.findViewById(android.R.id.list);
    listView.setSelector(R.drawable.selectable_background_yellow);
    //添加footer
    View footer = inflater.inflate(R.layout.list_footer_view, null);
    // The footer sits after the last row; tapping it runs loadData, and footerText is kept so
    // updateFooter can relabel it.
    footer.setOnClickListener(new DepositFooterClickListener(this));
    footerText = (TextView)footer.findViewById(R.id.tv_footer_text);
    listView.addFooterView(footer);
    return rootView;
  }
  
  //开始获取数据
  @Override
  public void onStart() {
    super.onStart();  
    // Reset paging so the first response builds a new adapter instead of appending to the old one.
    page = 0;
    noMoreData = false;
    depositAdapter = null;
    loadData();
  }
  
  //获取下一页数据
  @Override
  public void loadData() {
    // The loading label goes up first; when nothing is left, updateFooter at once replaces it with
    // the all-loaded text and no request is sent.
    footerText.setText("努力加载中...");
    if (noMoreData) {
      updateFooter();
    } else {
      fetchDepositHistory();
      super.loadData();
    }
  }
  
  //获取充值历史数据
  public void fetchDepositHistory() {
    DepositHistoryTask task = new DepositHistoryTaskCallback(this, getMartianActivity());
    task.getParams().setPage(page);
    task.executeParallel();
  }

//更新footer
  @Override
  protected void updateFooter() {
    super.updateFooter();	  
    if (!noMoreData) {
      footerText.setText("点击加载更多");
    } else {
      footerText.setText("已全部加载");
    }
    // Hide the label only when the very first page came back empty: noMoreData is true and no
    // adapter was ever built.
    if (noMoreData && depositAdapter == null) {
      footerText.setVisibility(View.GONE);
    } else {
      footerText.setVisibility(View.VISIBLE);
    }
  }
  
}
