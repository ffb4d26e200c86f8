package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordarex.alihb.R;

/**
 * A fragment showing a ListView ({@code android.R.id.list}) under a loading view. The list exists
 * as soon as {@link #onCreateView} returns. {@link #onShown()} runs when the resumed fragment
 * becomes visible to the user, and again after each time a ViewPager hid it.
 */
public class MartianListFragment extends MartianFragment {

  private ListView listView;
  private View loadingView;
  private boolean shown;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.libmars_list_fragment, container, false);
    listView = (ListView) root.findViewById(android.R.id.list);
    loadingView = root.findViewById(R.id.libmars_list_loading);
    return root;
  }

  public ListView getListView() {
    return listView;
  }

  /** Starts loading a page: subclasses send their request and call super, which shows the loading view. */
  public void loadData() {
    showLoadingView();
  }

  /** Ends loading a page: subclasses update their footer and call super, which hides the loading view. */
  protected void updateFooter() {
    hideLoadingView();
  }

  public void showLoadingView() {
    loadingView.setVisibility(View.VISIBLE);
  }

  public void hideLoadingView() {
    loadingView.setVisibility(View.GONE);
  }

  /** Called when the fragment becomes visible to the user. */
  protected void onShown() {
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getUserVisibleHint() && !shown) {
      shown = true;
      onShown();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isVisibleToUser) {
      shown = false;
    } else if (isResumed() && !shown) {
      shown = true;
      onShown();
    }
  }
}
