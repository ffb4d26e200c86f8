/*
 * Lists the user's withdraw orders, with a tappable footer that reports the load state. loadData
 * sends a MartianWithdrawOrderListTask for the current page through WithdrawOrderTaskCallback. The
 * footer gets a WithdrawFooterClickListener holding this fragment. The fields adapter, noMoreData,
 * page and checkFirstOrder are package-private, so those helper classes can read and set them.
 * onFirstOrderPaid clears checkFirstOrder before it runs AuthResultCallback's success path.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.adapter.MartianWithdrawAdapter;
import com.lordarex.rpaccount.account.task.MartianWithdrawOrderListTask;
import com.lordarex.ui.res.R;

/**
 * The user's withdraw records, newest first, a page at a time (the footer fetches the next).
 * When the newest order on the first page has been paid, the rating prompt shows once.
 */
public class WithdrawOrderListFragment extends MartianListFragment {
  private TextView footerText;
  MartianWithdrawAdapter adapter;
  boolean noMoreData = false;
  /**
   * Starts at 0 and is sent as it stands with each request.
   */
  int page = 0;
  /**
   * Cleared by onFirstOrderPaid, so a later call sees false.
   */
  boolean checkFirstOrder = true;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ListView listView = getListView();
    listView.setSelector(R.drawable.selectable_background_yellow);
    View footer = inflater.inflate(R.layout.list_footer_view, null);
    footer.setOnClickListener(new WithdrawFooterClickListener(this));
    footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    listView.addFooterView(footer);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loadData();
  }

  @Override
  public void loadData() {
    // The loading text is set before the branch. When no request is sent, updateFooter replaces it
    // at once.
    footerText.setText("努力加载中...");
    if (noMoreData) {
      updateFooter();
    } else {
      MartianWithdrawOrderListTask task = new WithdrawOrderTaskCallback(this, getMartianActivity());
      task.getParams().setPage(page);
      task.executeParallel();
      super.loadData();
    }
  }

  @Override
  protected void updateFooter() {
    super.updateFooter();
    // With no adapter and no more data, nothing was ever loaded, so the empty text ("never
    // withdrawn") takes the place of "all loaded".
    if (noMoreData && adapter == null) {
      footerText.setText("您还没有提过现");
    } else {
      footerText.setText(noMoreData ? "已全部加载" : "点击加载更多");
    }
  }

  void onFirstOrderPaid() {
    checkFirstOrder = false;
    // The flag is cleared first, then AuthResultCallback's onAuthSuccess runs with this fragment
    // and its activity.
    new AuthResultCallback(this, getMartianActivity()).onAuthSuccess();
  }
}
