/*
 * Shows the amount the user got from the new-user red packet in a list header, with share and
 * wallet buttons, above a paged list of other new users' grabs. onCreate builds the header,
 * refreshes the account through GrabFreshAccountCallback and asks for the first page. After that,
 * the scroll listener asks for more pages as the list's end comes into view. loadNextPage and
 * onLoadFinished share the loading flag, and noMoreData and pageIndex decide whether a page is
 * requested and which one.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.FreshGrabUserAdapter;
import com.lordarex.rpaccount.account.response.GrabFreshUserList;
import com.lordarex.rpauth.util.DateFormatter;

/**
 * The new-user red packet's result: the amount the user got, a share and the way to the wallet,
 * over the other new users' grabs, ten a page, the next page loading when the list's end shows.
 * The stored account is refreshed on the way in.
 */
public abstract class GrabFreshUserListActivity extends MartianActivity {

  private static final String INTENT_MONEY = "INTENT_MONEY";

  View loadingView;
  /**
   * Once true, loadNextPage stops requesting pages for good.
   */
  boolean noMoreData;
  FreshGrabUserAdapter adapter;
  ListView listView;
  View headerView;
  int pageIndex;
  /**
   * Blocks a second page request while one is marked in flight; only onLoadFinished clears it.
   */
  private boolean loading;
  private int money;

  public static Bundle buildBundle(int money) {
    Bundle bundle = new Bundle();
    bundle.putInt(INTENT_MONEY, money);
    return bundle;
  }

  /** Opens the user's wallet. */
  public abstract void showAccountMoneyDetail();

  public abstract void onShareClick(View v, int money);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpaccount_activity_fresh_grab_users);
    showBackButton(true);
    setTitleText(getString(R.string.fresh_grab_title));
    money = getIntent().getIntExtra(INTENT_MONEY, 0);
    loadingView = findViewById(R.id.fresh_grab_loading);
    listView = (ListView) findViewById(R.id.fresh_grab_list);
    headerView = getLayoutInflater().inflate(R.layout.rpaccount_fresh_grab_header, listView, false);
    ((TextView) headerView.findViewById(R.id.fresh_grab_money))
        .setText(getString(R.string.fresh_grab_money, DateFormatter.formatMoney(money)));
    headerView.findViewById(R.id.fresh_grab_wallet).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showAccountMoneyDetail();
      }
    });
    headerView.findViewById(R.id.fresh_grab_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onShareClick(v, money);
      }
    });
    // Added as not selectable, so the header is no list item and only its own buttons react to
    // taps.
    listView.addHeaderView(headerView, null, false);
    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      @Override
      public void onScroll(AbsListView view, int first, int visible, int total) {
        // Fires once the last row is visible: first 5, visible 6 and total 11 (the header plus ten
        // rows) give 11 >= 11. While adapter is null, scrolling requests nothing, which is why
        // onCreate asks for the first page itself.
        if (adapter != null && first + visible >= total) {
          loadNextPage();
        }
      }
    });
    new GrabFreshAccountCallback(this, this).executeParallel();
    loadNextPage();
  }

  void updateHeader(View headerView, GrabFreshUserList list) {
    ((TextView) headerView.findViewById(R.id.fresh_grab_count))
        .setText(getString(R.string.fresh_grab_count, list.getTotal()));
  }

  void onLoadFinished() {
    loading = false;
  }

  private void loadNextPage() {
    if (loading || noMoreData) {
      return;
    }
    GrabFreshUserListCallback task = new GrabFreshUserListCallback(this);
    task.getParams().setPage(pageIndex);
    task.executeParallel();
    // Set after the start, whose loading hook already reports the load finished.
    loading = true;
  }
}
