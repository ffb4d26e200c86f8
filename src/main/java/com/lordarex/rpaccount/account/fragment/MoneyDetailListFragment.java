/*
 * Shows a list of the red packets the user grabbed, with a tappable footer that reports the load
 * state. Loading starts when the activity is created: loadData sends a GrabUserListTask through
 * GrabUserListTaskCallback, with vrid as the request's vrid, and then calls the base loadData. The
 * fields adapter, noMoreData and vrid are package-private, so other classes in this package, such
 * as the callback and the footer and item listeners, can read and set them.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.task.auth.GrabUserListTask;
import com.lordarex.ui.res.R;

/**
 * The red packets the user grabbed, newest first, ten at a time: a tap on the footer fetches the
 * ten after the last one shown (its vrid).
 */
public class MoneyDetailListFragment extends MartianListFragment {
  private TextView footerText;
  GrabUserAdapter adapter;
  /**
   * Once this is true, loadData sends no more requests and only refreshes the footer text.
   */
  boolean noMoreData = false;
  /**
   * Sent as the request's vrid. It is null until something in this package sets it, so the first
   * request goes out without one.
   */
  Long vrid;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ListView listView = getListView();
    listView.setSelector(R.drawable.selectable_background_yellow);
    View footer = inflater.inflate(R.layout.list_footer_view, null);
    footer.setOnClickListener(new MoneyDetailFooterClickListener(this));
    footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    listView.addFooterView(footer);
    listView.setOnItemClickListener(new MoneyDetailItemClickListener(this));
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
      GrabUserListTask task = new GrabUserListTaskCallback(this, getMartianActivity());
      task.getParams().setVrid(vrid);
      task.executeParallel();
      super.loadData();
    }
  }

  @Override
  protected void updateFooter() {
    super.updateFooter();
    // With no adapter and no more data, nothing was ever shown, so the empty text ("never grabbed
    // a red packet") takes the place of "all loaded".
    if (noMoreData && adapter == null) {
      footerText.setText("还没有抢到过红包");
    } else {
      footerText.setText(noMoreData ? "已全部加载" : "点击加载更多");
    }
  }
}
