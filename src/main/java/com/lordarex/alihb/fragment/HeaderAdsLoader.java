package com.lordarex.alihb.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.fragment.RedpaperListFragment;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.JsonParser;

/**
 * The header rows of an older red packet list: a row per shown app task of an ads list (a tap
 * starts the task), then the list loads its red packets, also when the ads fail to load.
 */
abstract class HeaderAdsLoader {

  private final RedpaperListFragment fragment;
  private final LayoutInflater inflater;
  private final ListView listView;

  HeaderAdsLoader(RedpaperListFragment fragment, LayoutInflater inflater, ListView listView) {
    this.fragment = fragment;
    this.inflater = inflater;
    this.listView = listView;
  }

  /** Loads the red packets below the header rows. */
  protected abstract void loadRedpapers();

  /** Reads the ads list (an AppTaskList) from the server's answer. */
  protected Object parse(String content) {
    return new JsonParser<>(AppTaskList.class).parse(content);
  }

  public void load(final String url) {
    new AsyncTask<Void, Void, Object>() {
      @Override
      protected Object doInBackground(Void... voids) {
        try {
          return parse(HttpUtils.get(url, null));
        } catch (Exception e) {
          return null;
        }
      }

      @Override
      protected void onPostExecute(Object result) {
        if (fragment.getActivity() == null) {
          return;
        }
        fragment.hideLoadingView();
        if (result instanceof AppTaskList) {
          for (AppTask task : ((AppTaskList) result).getApps()) {
            if (!task.isHided()) {
              addTaskRow(task);
            }
          }
        }
        loadRedpapers();
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private void addTaskRow(final AppTask task) {
    View row = inflater.inflate(R.layout.redpaper_list_item, null);
    ImageLoader.displayImage(task.iconUrl, (ImageView) row.findViewById(R.id.iv_logo),
        new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    ((TextView) row.findViewById(R.id.tv_app_title)).setText(task.title);
    ((TextView) row.findViewById(R.id.tv_app_desc)).setText(task.desc);
    if (!TextUtils.isEmpty(task.appPromote)) {
      TextView promote = (TextView) row.findViewById(R.id.tv_app_promote);
      promote.setText(task.appPromote);
      promote.setVisibility(View.VISIBLE);
    }
    row.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppDownloadHelper.startAppTask(fragment.getMartianActivity(), task, new AppTaskListener() {
          @Override
          public void onDownloadStarted(AppTask task) {
            fragment.showMessage("已开始下载" + task.name);
          }
        });
      }
    });
    listView.addHeaderView(row);
  }
}
