/*
 * Loads the home-page app-task list through ShareAdsLoader and renders each task into a row inside
 * the container. onAppTaskListLoaded reuses the activity's pendingViews rows in order, hides
 * surplus rows and inflates new rows for surplus tasks. addItemView records the row of the
 * "shenmi" task in taskViewMap. When ads for a task arrive, onNativeAdsLoaded or onAppTaskLoaded
 * look the row up in that map and bind a third-party native ad to it. That ad's listener later
 * rewrites the task fields and calls fillItemView again.
 */
package com.lordarex.redpaper.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.sdk.dsp.dsp_out.AdDspInfo;
import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libjesgoo.ObdabexAdLoader;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.Logger;
import com.lordarex.liblyad.AdManager;
import com.qq.e.ads.nativ.NativeAD;

class FeedAdsLoader extends ShareAdsLoader {
  final MainActivity activity;
  final LayoutInflater inflater;
  final ViewGroup container;
  /**
   * Set by ObdabexNativeListener to the latest ad received. Each ObdabexClickListener copies it
   * when created, so a later load does not change the click target of earlier rows.
   */
  AdDspInfo dspInfo = null;

  FeedAdsLoader(MainActivity activity, int width, int height,
              LayoutInflater inflater, ViewGroup container) {
    super(width, height);
    this.activity = activity;
    this.inflater = inflater;
    this.container = container;
  }


  @Override
  protected void showLoading(boolean flag) {

  }

  @Override
  public void onAppTaskListLoaded(AppTaskList tasks) {
    // The festival container is shown only while the loaded list enables it, and it is hidden
    // again on a later load that does not.
    if (tasks.enableFestivalRedpaper) {
      activity.festivalContainer.setVisibility(View.VISIBLE);
    } else {
      activity.festivalContainer.setVisibility(View.GONE);
    }
    AppTask item = null;
    int index = 0;
    // First pass: each task index that has an existing row reuses it. Example: 3 rows and 5 tasks
    // fill rows 0 to 2, skip the hide loop, then inflate rows for tasks 3 and 4.
    for (; index < activity.pendingViews.size()
        && index < tasks.getApps().size(); ++index) {
      activity.pendingViews.get(index).setVisibility(View.VISIBLE);
      item = tasks.getApps().get(index);
      addItemView(activity.pendingViews.get(index), item);
    } 

    // Continues from where the first pass stopped. Rows with no task, for example rows 2 and 3
    // when there are 4 rows and 2 tasks, are hidden rather than removed, so a later list can reuse
    // them.
    for (; index < activity.pendingViews.size(); ++index) {
      activity.pendingViews.get(index).setVisibility(View.GONE);
    }

    // Runs only when tasks outnumber rows. A null view makes addItemView inflate and register a
    // new row.
    for (; index < tasks.getApps().size(); ++index) {
      item = tasks.getApps().get(index);
      addItemView(null, item);
    }
  }

  @Override
  public void onResultError(CommResultError rs) {

  }

  @Override
  public void onNativeAdsLoaded(SMNativeAdsResult result, AppTask task) {
    // Rows are registered only for the "shenmi" task, so other tasks get null here. The tag is
    // then skipped and fillItemView returns early.
    View taskView = activity.taskViewMap.get(task);
    if (taskView != null) {
      // The result is kept as the row's tag so that TaskClickListener can report a click for it.
      taskView.setTag(result);
    }
    fillItemView(taskView, task);
    // Exposure is reported even when no row was found.
    AdReporter.reportExposure(result);
    bindLyAd(task);
  }

  @Override
  public void onAppTaskLoaded(AppTask task) {
    // An empty priority falls back to "obdabex".
    if (TextUtils.isEmpty(task.priority)) {
      task.priority = "obdabex";
    }
    // Every priority currently loads the Longyun native ad
    if (task.priority.equals("gdt")) {
      // bindLyAd does nothing unless addItemView mapped a row for this task.
      bindLyAd(task);
    } else if (task.priority.equals("obdabex")) {
      bindLyAd(task);
    } else {
      bindLyAd(task);
    }
  }

  private void bindObdabexAd(final AppTask task) {

    // The SDK call is skipped when the task has no registered row, because the listener needs a
    // view to fill.
    final View taskView = activity.taskViewMap.get(task);

    if (taskView != null) {
      ObdabexAdLoader.loadNativeAd(activity, new ObdabexNativeListener(this, task, taskView));
    }
  }

  private void bindLyAd(final AppTask task) {

    final View taskView = activity.taskViewMap.get(task);

    if (taskView != null) {
      // LyNativeListener fills this row when the ad arrives.
      AdManager.loadNativeAd(activity, "YOUR_LONGYUN_APP_KEY", 1, new LyNativeListener(this, task, taskView));
    }

  }

  private void bindGdtAd(final AppTask task) {

    final View taskView = activity.taskViewMap.get(task);

    if (taskView != null) {
      // The NativeAD is built from the task's own gdtappid and gdtposid, and GdtNativeListener
      // fills this row when ads load.
      NativeAD nad = new NativeAD(ImageLoader.getInstance(), task.gdtappid, task.gdtposid,
              new GdtNativeListener(this, task, taskView));
      nad.loadAD(1);
    }
  }

  /**
   * Also called by the ad listeners after they overwrite the task's title, desc and iconUrl, so
   * the same row is redrawn with ad content.
   */
  protected void fillItemView(View itemView, AppTask item) {

    if (itemView == null) {
      return;
    }

    Logger.debug("URL", "expose");

    // Exposure URLs are reported on every fill, so a row refilled by an ad listener reports them
    // again.
    AdReporter.report(item.exposeReportUrls);

    ImageView logo = (ImageView) itemView
            .findViewById(R.id.iv_logo);
    // The launcher icon fills all three drawable slots passed to displayImage.
    WXConfigSingleton.displayImage(item.iconUrl,
            logo, new int[] { R.drawable.ic_launcher,
                    R.drawable.ic_launcher, R.drawable.ic_launcher });

    TextView title = (TextView) itemView
            .findViewById(R.id.tv_app_title);
    title.setText(item.title);

    TextView desc = (TextView) itemView
            .findViewById(R.id.tv_app_desc);
    desc.setText(item.desc);

    TextView promote = (TextView) itemView
            .findViewById(R.id.tv_app_promote);

    ImageView promoteFlag = (ImageView) itemView
            .findViewById(R.id.iv_promote_flag);

    // An empty promotion text hides both the label and its flag icon; otherwise both are shown.
    if (TextUtils.isEmpty(item.appPromote)) {
      promote.setVisibility(View.GONE);
      promoteFlag.setVisibility(View.GONE);
    } else {
      promote.setVisibility(View.VISIBLE);
      promoteFlag.setVisibility(View.VISIBLE);
      promote.setText(item.appPromote);
    }
    itemView.setClickable(true);
    // This is the default click handler. The ad listeners replace it after they call fillItemView.
    itemView.setOnClickListener(new TaskClickListener(this, item));
  }

  protected void addItemView(View view, AppTask task) {

    // A hidden task only hides an existing row. No row is inflated for it, so a surplus hidden
    // task adds nothing.
    if (task.isHided()) {
      if (view != null) {
        view.setVisibility(View.GONE);
      }
      return;
    }

    if (view == null) {
      view = inflater.inflate(R.layout.main_item, null);
      // New rows are appended to pendingViews so that the next list load reuses them.
      activity.pendingViews.add(view);
      // The insert index is 1 when pollRedpaper exists, otherwise 2. Several new rows all go to
      // that same index, so rows added later appear above earlier ones.
      if (activity.pollRedpaper != null) {
        container.addView(view, 1);
      } else {
        container.addView(view, 2);
      }
    }

    // Only the "shenmi" task is mapped, which is what lets onNativeAdsLoaded and the bind methods
    // find its row.
    if (task.id != null && task.id.equals("shenmi")) {
      activity.taskViewMap.put(task, view);
    }
    fillItemView(view, task);
  }

}
