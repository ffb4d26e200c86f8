/*
 * Lays out the app task list in MainActivity once the feed request returns. renderAppTasks pairs
 * each task with a spare view from activity.spareViews and hides spare views it does not need.
 * Tasks beyond the spare views get newly inflated views, which are added to spareViews so later
 * loads reuse them. bindTaskView fills in the icon, title, description and promote label, then
 * attaches a listener that starts the task.
 */
package com.lordarex.redpaper.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libcomm.result.CommResultError;

class MainAppTaskCallback extends FeedAdsRequestTask {

  final MainActivity activity;
  final LayoutInflater inflater;
  final ViewGroup group;

  MainAppTaskCallback(
      MainActivity activity, LayoutInflater inflater, ViewGroup group) {
    super();
    this.activity = activity;
    this.inflater = inflater;
    this.group = group;
  }

  @Override
  protected void showLoading(boolean loading) {
  }

  @Override
  public void onDataReceived(Object result) {
    AppTaskList list = (AppTaskList) result;
    renderAppTasks(list);
  }
  
  public void renderAppTasks(AppTaskList list) {
    // When the list is disabled nothing is touched, so views from an earlier load stay as they
    // were.
    if (list.enabled) {
      int index = 0;
      // Pairs views and tasks by index up to the shorter length. With 3 spare views and 5 tasks,
      // views 0 to 2 are bound, the second loop is skipped, and the third loop inflates views for
      // tasks 3 and 4.
      while (index < activity.spareViews.size() && index < list.getApps().size()) {
        activity.spareViews.get(index).setVisibility(View.VISIBLE);
        addTaskView(activity.spareViews.get(index), list.getApps().get(index));
        index++;
      }
      // Runs only when there are more spare views than tasks, and hides the extra views.
      while (index < activity.spareViews.size()) {
        activity.spareViews.get(index).setVisibility(View.GONE);
        index++;
      }
      // Runs only when there are more tasks than spare views. spareViews grows inside addTaskView,
      // but this loop is bounded by the task count.
      while (index < list.getApps().size()) {
        addTaskView(null, list.getApps().get(index));
        index++;
      }
    }
  }

  @Override
  public void onResultError(CommResultError error) {
  }

  protected void addTaskView(View view, AppTask task) {
    if (view == null) {
      view = inflater.inflate(R.layout.main_item, null);
      // The new view goes in before the group's last child, so that child stays at the end.
      group.addView(view, group.getChildCount() - 1);
      activity.spareViews.add(view);
    }
    bindTaskView(view, task);
  }

  protected void bindTaskView(View view, AppTask task) {
    // A hidden task only hides its view; the view's earlier content and click listener stay in
    // place.
    if (task.isHided()) {
      if (view != null) {
        view.setVisibility(View.GONE);
      }
    } else {
      ImageView appLogo = (ImageView) view.findViewById(R.id.iv_logo);
      // The launcher icon is passed in all three slots of the array.
      WXConfigSingleton.displayImage(task.iconUrl, appLogo,
          new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher,
              R.drawable.ic_launcher});
      TextView appTitle = (TextView) view.findViewById(R.id.tv_app_title);
      appTitle.setText(task.title);
      TextView appDesc = (TextView) view.findViewById(R.id.tv_app_desc);
      appDesc.setText(task.desc);
      TextView appPromote = (TextView) view.findViewById(R.id.tv_app_promote);
      ImageView promoteFlag = (ImageView) view.findViewById(R.id.iv_promote_flag);
      // A null or empty promote text hides both the label and its flag; any other text shows both.
      if (TextUtils.isEmpty(task.appPromote)) {
        appPromote.setVisibility(View.GONE);
        promoteFlag.setVisibility(View.GONE);
      } else {
        appPromote.setVisibility(View.VISIBLE);
        promoteFlag.setVisibility(View.VISIBLE);
        appPromote.setText(task.appPromote);
      }
      view.setClickable(true);
      // Each bind creates a new listener, which replaces the previous task's listener on a reused
      // view.
      view.setOnClickListener(new MainAppTaskClickListener(this, task));
    }
  }

}
