/*
 * Shows the logged-in user's completed tasks a page at a time, with a footer that loads the next
 * page when tapped. loadTasks sends nothing while a page is in flight, after the end was reached,
 * or while no user is logged in. Otherwise it sends a CompletedTasksRequest with the current page
 * and type COMPLETED. The request sets loading, loadedAll, page and adapter and calls
 * updateFooter. onShown starts login whenever the fragment appears with no user logged in.
 */
package com.lordarex.alihb.appwall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.appwall.request.auth.MartianGetAppwallListParams;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.util.LoginLauncher;

public class CompletedTasksFragment extends MartianListFragment {
  int page = 0;
  boolean loadedAll = false;
  // True while a page is on its way (set by the request's showLoading).
  boolean loading = false;
  TaskAdapter adapter;
  private TextView footerText;

  public static CompletedTasksFragment newInstance() {
    CompletedTasksFragment fragment = new CompletedTasksFragment();
    return fragment;
  }

  @Override
  public MartianActivity getMartianActivity() {
    return (MartianActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    ListView lv = (ListView) v.findViewById(android.R.id.list);
    lv.setSelector(R.drawable.selectable_background_yellow);
    View footer = inflater.inflate(R.layout.list_footer_view, null);
    footer.setOnClickListener(new CompletedFooterReloadListener(this));
    footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    lv.addFooterView(footer);
    return v;
  }


  @Override
  public void onStart() {
    super.onStart();
    // No adapter means no page was shown yet, so later starts keep the list that was already
    // loaded.
    if (adapter == null) {
      loadData();
    }
  }

  @Override
  public void loadData() {
    super.loadData();
    footerText.setText("努力加载中...");
    loadTasks();
  }

  private void loadTasks() {
    // A page still on its way is not asked for a second time.
    if (loading) {
      return;
    }
    // When logged out, only the footer text is reset. A footer tap after login calls loadData
    // again, which then asks for page 0.
    if (loadedAll || !WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      updateFooter();
      return;
    }
    CompletedTasksRequest getAppwallListTask = new CompletedTasksRequest(CompletedTasksFragment.this, getMartianActivity());
    ((MartianGetAppwallListParams)getAppwallListTask.getParams()).setPage(page);
    ((MartianGetAppwallListParams)getAppwallListTask.getParams()).setType("COMPLETED");
    getAppwallListTask.executeParallel();
  }

  @Override
  protected void updateFooter() {
    super.updateFooter();
    if (!loadedAll) {
      footerText.setText("点击加载更多");
    } else {
      footerText.setText("已全部加载");
    }
    // Hidden only when the end was reached before any page was shown, so an empty result leaves no
    // footer text.
    if (loadedAll && adapter == null) {
      footerText.setVisibility(View.GONE);
    } else {
      footerText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onShown() {
    super.onShown();
    // Each time the fragment is shown while logged out, login opens again and the footer leaves
    // its loading text.
    if (!WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      LoginLauncher.startLogin(getMartianActivity());
      updateFooter();
    }
  }
}
