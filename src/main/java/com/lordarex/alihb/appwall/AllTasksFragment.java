/*
 * Shows tasks a page at a time in a list, with a tappable footer that asks for the next page.
 * loadData sets the footer to a loading text and calls loadTasks, which builds an AllTasksRequest
 * for the current page and adds uid and token when a user is logged in. The request writes back
 * loading, loadedAll, page and adapter, then calls updateFooter. The footer's click listener calls
 * loadData again to fetch the next page.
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
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.LoginPlatform;

public class AllTasksFragment extends MartianListFragment {
  /**
   * Next page to ask for. It starts at 0, and the request adds one after each page it handles.
   */
  int page = 0;
  boolean loadedAll = false;
  // True while a page is on its way (set by the request's showLoading).
  boolean loading = false;
  TaskAdapter adapter;
  private TextView footerText;

  public static AllTasksFragment newInstance() {
    AllTasksFragment fragment = new AllTasksFragment();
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
    footer.setOnClickListener(new FooterReloadListener(this));
    footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    lv.addFooterView(footer);
    return v;
  }


  @Override
  public void onStart() {
    super.onStart();
    // A null adapter means no page has been shown yet, so coming back to the fragment after the
    // first page does not reload it.
    if (adapter == null) {
      getListView().setOnItemClickListener(new AllTasksItemClickListener(this));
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
    if (loadedAll) {
      updateFooter();
      return;
    }
    AllTasksRequest task = new AllTasksRequest(AllTasksFragment.this);
    task.getParams().setPage(page);
    if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      LoginPlatform loginPlatform = WXConfigSingleton.getInstance().accountManager.getUser();
      if (loginPlatform != null) {
        task.getParams().setUid(loginPlatform.getUid());
        task.getParams().setToken(loginPlatform.getToken());
      }
    }
    task.executeParallel();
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

}
