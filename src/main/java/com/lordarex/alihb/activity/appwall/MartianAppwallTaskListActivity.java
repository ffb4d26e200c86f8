/*
 * Lists appwall tasks, with a list footer that doubles as the "load more" control. loadPage sends
 * the current page, plus uid and token for a logged-in user, and runs the request in parallel
 * through TaskListResponseHandler. noMoreData stops further requests, and updateFooter then sets
 * the footer's text and visibility from that flag and from taskAdapter.
 */
package com.lordarex.alihb.activity.appwall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.appwall.TaskAdapter;
import com.lordarex.appwall.task.AppwallRequest;
import com.lordarex.libmars.activity.RetryLoadingActivity;
import com.lordarex.rpaccount.account.LoginPlatform;

public class MartianAppwallTaskListActivity extends RetryLoadingActivity {

  /**
   * While this is null, onStart attaches the item click listener, and updateFooter hides the
   * footer if noMoreData is also set.
   */
  TaskAdapter taskAdapter;
  ListView listView;
  private TextView footerText;
  int page = 0;
  /**
   * Once true, loadPage only refreshes the footer and sends nothing; onReload is the only shown
   * method that clears it.
   */
  boolean  noMoreData = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.martian_activity_appwall_list);
    showBackButton(true);
    initRetryLoadingView();
    listView = (ListView)findViewById(R.id.appwall_listview);
    View footerView = getLayoutInflater().inflate(R.layout.list_footer_view, null);
    footerView.setOnClickListener(new TaskListClickListener(this));
    footerText = (TextView) footerView.findViewById(R.id.tv_footer_text);
    // The footer is a list row, so it scrolls with the items and its click goes to
    // TaskListClickListener.
    listView.addFooterView(footerView);
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (taskAdapter == null) {
      listView.setOnItemClickListener(new TaskItemClickListener(this));
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onReload() {
    // Clearing the flag first lets a retry send a request even after the last page was reached.
    noMoreData = false;
    footerText.setText("");
    loadPage();
  }

  /**
   * Unlike onReload, this keeps noMoreData, so after the end it only refreshes the footer.
   */
  public void resetAndReload() {
    footerText.setText("");
    loadPage();
  }

  private void loadPage() {
    if (noMoreData) {
      updateFooter();
      return;
    }
    AppwallRequest request = new TaskListResponseHandler(this);
    request.getParams().setPage(page);
    // Logged-in users send their credentials along with the request
    if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      LoginPlatform account = WXConfigSingleton.getInstance().accountManager.getUser();
      if (account != null) {
        request.getParams().setUid(account.getUid());
        request.getParams().setToken(account.getToken());
      }
    }
    request.executeParallel();
  }

  public void updateFooter() {
    if (!noMoreData) {
      footerText.setText("点击加载更多");
    } else {
      footerText.setText("");
    }
    // For example, noMoreData true with no adapter hides the footer, while noMoreData false shows
    // it with the "tap to load more" text.
    if (noMoreData && taskAdapter == null) {
      footerText.setVisibility(View.GONE);
    } else {
      footerText.setVisibility(View.VISIBLE);
    }
  }
}
