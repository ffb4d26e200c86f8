/*
 * Shows app-task rows above a list of red packets of one type. Subclasses choose through
 * showAppTasks and showAds whether to load the task config and the header ads. Each of those loads
 * adds one header row per task that is not hidden. loadRedpapers then requests the red packets of
 * getVirtualRedpaperType and, when they arrive, installs an adapter and a tap listener. All three
 * loads are started in turn in onActivityCreated, and each callback adds its own rows.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.adapter.VirtualRedpaperAdapter;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;

/**
 * The colour eggs: app tasks from the task config (and header ads) above the red packets of one
 * type; a task starts its app or its download, a red packet opens its detail.
 */
public abstract class RedpaperAppTaskFragment extends MartianListFragment {

  private static final String HEADER_ADS_URL = "http://api.redpaper.example/redpaper/dv/get_header_ads.do";

  /**
   * When true, onActivityCreated loads the task config from getAppsConfigUrl and adds its tasks as
   * rows.
   */
  public abstract boolean showAppTasks();

  /**
   * When true, the header ads are requested and added as task rows in the same way.
   */
  public abstract boolean showAds();

  /**
   * The activity that is opened for a tapped red packet. It receives the bundle built by
   * VirtualRedpaperDetailActivity.createBundle.
   */
  public abstract Class<? extends MartianActivity> getDetailActivityClass();

  /** The task config's URL. */
  protected abstract String getAppsConfigUrl();

  /**
   * Sent unchanged as the request's vrtype.
   */
  public abstract Integer getVirtualRedpaperType();

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (showAppTasks()) {
      new AppTaskConfigLoader() {
        @Override
        protected void onPostExecute(AppTaskList list) {
          addTaskRows(list);
        }
      }.load(getAppsConfigUrl());
    }
    if (showAds()) {
      new FeedAdsRequestTask() {
        @Override
        public void onDataReceived(Object data) {
          addTaskRows((AppTaskList) data);
        }
      }.execute(HEADER_ADS_URL);
    }
    loadRedpapers();
  }

  private void loadRedpapers() {
    // The loading view stays until the request succeeds or fails while the fragment is still
    // attached.
    showLoadingView();
    VirtualRedpaperListTask task = new VirtualRedpaperListTask() {
      @Override
      public void onDataReceived(Object data) {
        // An answer that arrives after the fragment is detached is dropped and no views are
        // touched.
        if (getActivity() == null) {
          return;
        }
        hideLoadingView();
        // A new adapter is set on every success, replacing any earlier one.
        getListView().setAdapter(new VirtualRedpaperAdapter(getMartianActivity(),
            ((VirtualRedpaperList) data).getVirtualRedpapers()));
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition counts header rows too. A tap on a task row therefore yields
            // something that is not a VirtualRedpaper and is ignored here, since task rows have
            // their own click listener.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof VirtualRedpaper) {
              getMartianActivity().openActivity(getDetailActivityClass(),
                  VirtualRedpaperDetailActivity.createBundle((VirtualRedpaper) item));
            }
          }
        });
      }

      @Override
      protected void onResultError(CommResultError error) {
        if (getActivity() != null) {
          hideLoadingView();
          showMessage(error.toString());
        }
      }
    };
    // Both the type and the parallel run are set here. The callbacks above only fire after
    // executeParallel.
    task.getParams().setVrtype(getVirtualRedpaperType());
    task.executeParallel();
  }

  private void addTaskRows(AppTaskList list) {
    // Rows are only built while the fragment has an activity to inflate them with.
    if (getActivity() == null) {
      return;
    }
    for (final AppTask task : list.getApps()) {
      // Hidden tasks get no row at all.
      if (task.isHided()) {
        continue;
      }
      View row = LayoutInflater.from(getActivity()).inflate(R.layout.redpaper_list_item, null);
      // The launcher icon is used for every slot of the image loader's drawable array.
      ImageLoader.displayImage(task.iconUrl, (ImageView) row.findViewById(R.id.iv_logo),
          new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
      ((TextView) row.findViewById(R.id.tv_app_title)).setText(task.title);
      ((TextView) row.findViewById(R.id.tv_app_desc)).setText(task.desc);
      row.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The tap hands the task to AppDownloadHelper.startAppTask. Only the download-start
          // event is handled here: it shows "download started" followed by the task's name.
          AppDownloadHelper.startAppTask(getMartianActivity(), task, new AppTaskListener() {
            @Override
            public void onDownloadStarted(AppTask task) {
              showMessage("已开始下载" + task.name);
            }
          });
        }
      });
      // Each task becomes a header row, so it sits above the red packet rows once the adapter is
      // set.
      getListView().addHeaderView(row);
    }
  }
}
