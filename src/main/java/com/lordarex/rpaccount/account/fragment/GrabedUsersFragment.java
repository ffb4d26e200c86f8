/*
 * Lists, page by page, the users who grabbed one item identified by a vrid, with a footer that
 * loads more when tapped. newInstance stores the vrid in the arguments and onCreateView reads it
 * back; loadData starts a GrabedUsersTaskCallback with that vrid and the current page, and the
 * callback fills the adapter and updates page and noMoreData.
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
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.task.auth.GrabedUsersTask;
import com.lordarex.ui.res.R;

public class GrabedUsersFragment extends MartianListFragment {
  private TextView footerText;
  
  GrabUserAdapter adapter;
  private long vrid = 0;
  int page = 0;
  boolean noMoreData = false;
  
  /**
   * Use this factory so the vrid lives in the arguments; onCreateView reads it back under the same
   * key.
   */
  public static GrabedUsersFragment newInstance(long vrid) {
    GrabedUsersFragment f = new GrabedUsersFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_VRID", vrid);
    f.setArguments(bundle);
    return f;
  }
  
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
    footer.setOnClickListener(new GrabedUsersFooterClickListener(this));
    footerText = (TextView)footer.findViewById(R.id.tv_footer_text);
    listView.addFooterView(footer);
    
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Without arguments vrid stays 0, and that 0 is what every request sends.
      vrid = bundle.getLong("INTENT_VRID");
    }
    return rootView;
  }
  
  @Override
  public void onStart() {
    super.onStart();
    // Loads only while no adapter exists, so returning to a filled list keeps its rows and page
    // instead of reloading.
    if (adapter == null) {
      getListView().setOnItemClickListener(new GrabedUsersItemClickListener(this));
      loadData();
    }
  }
  
  @Override
  public void loadData() {
    // No noMoreData check here, so a footer tap after the last page still sends a request for the
    // next page.
    fetchGrabedUsers();
    footerText.setText("努力加载中...");
    super.loadData();
  }
  
  private void fetchGrabedUsers() {
    GrabedUsersTask task = new GrabedUsersTaskCallback(this, getMartianActivity());
    task.getParams().setVrid(vrid);
    task.getParams().setPage(page);
    task.executeParallel();
  }

  @Override
  protected void updateFooter() {
    super.updateFooter();
    if (noMoreData) {
      footerText.setText("已全部加载");
    } else {
      footerText.setText("点击加载更多");
    }
  }
  
}
