/*
 * Fetches a feed of promoted apps for the normal Alipay redpaper list and places each visible one
 * above the list as a header row, then hands over to the fragment's local load. The fragment shows
 * its loading view and executes this loader from loadRemote. The success and error callbacks both
 * hide that view and call loadLocal, so the inherited list loads whether or not the feed arrived.
 * Each header row gets a NormalAlipayRedpaperItemClickListener that carries its task.
 */
package com.lordarex.alihb.fragment.virtual;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.libcomm.result.CommResultError;

class NormalAlipayRedpaperListLoader extends FeedAdsRequestTask {
  final WXVirtualNormalAlipayRedpaperListFragment fragment;
  final LayoutInflater inflater;
  final ListView listView;

  NormalAlipayRedpaperListLoader(final WXVirtualNormalAlipayRedpaperListFragment fragment, final LayoutInflater inflater, final ListView listView) {
    this.fragment = fragment;
    this.inflater = inflater;
    this.listView = listView;
  }


  @Override
  public void onDataReceived(Object result) {
    // The result must be an AppTaskList; any other type fails the cast with a ClassCastException.
    showApps((AppTaskList) result);
  }

  public void showApps(AppTaskList appList) {
    fragment.hideLoadingView();
    for (final AppTask task : appList.getApps()) {
      addTaskView(task);
    }
    fragment.loadLocal();
  }

  @Override
  public void onResultError(CommResultError error) {
    fragment.hideLoadingView();
    fragment.loadLocal();
  }

  @Override
  protected void showLoading(boolean isLoading) {

  }

  protected void addTaskView(final AppTask task) {
    if (task.isHided()) {
      return;
    }
    View view;
    view = inflater.inflate(R.layout.redpaper_list_item, null);

    ImageView logo = (ImageView) view.findViewById(R.id.iv_logo);
    WXConfigSingleton.displayImage(
        task.iconUrl,
        logo, new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});

    TextView title = (TextView) view.findViewById(R.id.tv_app_title);
    title.setText(task.title);

    TextView desc = (TextView) view.findViewById(R.id.tv_app_desc);
    desc.setText(task.desc);

    TextView appPromote = (TextView) view.findViewById(R.id.tv_app_promote);
    appPromote.setText(task.appPromote);
    appPromote.setVisibility(View.VISIBLE);

    view.setClickable(true);
    view.setOnClickListener(new NormalAlipayRedpaperItemClickListener(this, task));
    // Headers are appended in feed order and none are removed here, so each successful load adds
    // another set.
    listView.addHeaderView(view);
  }
}
