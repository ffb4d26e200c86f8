/*
 * Builds a list screen from two independent sources. HeaderAdsLoader adds task rows as list
 * headers, and a VirtualRedpaperListTask fills the adapter with red packets of one type. The two
 * loads run in parallel with no order between them. Each part is gated by its visibility switch,
 * read once in onActivityCreated.
 */
package com.lordarex.apptask.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lordarex.apptask.BaseDetailActivity;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.adapter.VirtualRedpaperAdapter;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;

/**
 * The colour eggs: the app tasks of a task config above the reward red packets (the colour-egg
 * packets). A task starts its app or its download; a red packet opens
 * {@link #getTaskDetailActivityClass()}. The subclass may hide either part.
 */
public abstract class AppTaskFragment extends MartianListFragment {

  /**
   * The vrtype the list request filters by; only red packets of this type appear below the tasks.
   */
  private static final int COLOUR_EGG_TYPE = 3;

  public abstract boolean isAppTasksVisible();

  public abstract boolean isRewardsVisible();

  /** The task config's URL. */
  protected abstract String getAppsConfigUrl();

  public abstract Class<? extends BaseDetailActivity> getTaskDetailActivityClass();

  /** Runs once the task rows are in. */
  public abstract void onAppTasksLoaded();

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (isAppTasksVisible()) {
      // The loading view is shown only for the task rows; HeaderAdsLoader hides it when its
      // request returns, whether or not it succeeded.
      showLoadingView();
      new HeaderAdsLoader(this, getLayoutInflater(), getListView()) {
        @Override
        protected void onRowsAdded() {
          onAppTasksLoaded();
        }
      }.load(getAppsConfigUrl());
    }
    if (isRewardsVisible()) {
      loadRewards();
    }
  }

  private void loadRewards() {
    // Header rows carry no VirtualRedpaper item, so the instanceof check leaves taps on them to
    // their own click listeners.
    getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof VirtualRedpaper) {
          getMartianActivity().openActivity(getTaskDetailActivityClass(),
              VirtualRedpaperDetailActivity.createBundle((VirtualRedpaper) item));
        }
      }
    });
    VirtualRedpaperListTask task = new VirtualRedpaperListTask() {
      @Override
      public void onDataReceived(Object data) {
        // The callback may arrive after the fragment left its activity; the null check then skips
        // the adapter and the message.
        if (getActivity() != null) {
          getListView().setAdapter(new VirtualRedpaperAdapter(getMartianActivity(),
              ((VirtualRedpaperList) data).getVirtualRedpapers()));
        }
      }

      @Override
      protected void onResultError(CommResultError error) {
        if (getActivity() != null) {
          showMessage(error.toString());
        }
      }
    };
    task.getParams().setVrtype(COLOUR_EGG_TYPE);
    task.executeParallel();
  }
}
