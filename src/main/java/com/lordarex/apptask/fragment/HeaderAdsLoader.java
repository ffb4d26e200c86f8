/*
 * Fetches an app-task list off the main thread and turns each shown task into a header row of the
 * given ListView. The fragment supplies the activity, the messages and the loading view. When the
 * request ends, the loader hides the loading view, adds the rows, and then calls onRowsAdded once
 * per load. A failed request yields no rows and no error message.
 */
package com.lordarex.apptask.fragment;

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
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.libmars.utils.JsonParser;

/**
 * Header rows of app tasks above a list: a row per shown task of an ads list or task config (a
 * tap starts the task), then {@link #onRowsAdded()}, also when the list fails to load. A config
 * file ({@code .txt}) is plain JSON, other URLs answer as the server does.
 */
public abstract class HeaderAdsLoader {

  private final MartianListFragment fragment;
  private final LayoutInflater inflater;
  private final ListView listView;

  protected HeaderAdsLoader(MartianListFragment fragment, LayoutInflater inflater, ListView listView) {
    this.fragment = fragment;
    this.inflater = inflater;
    this.listView = listView;
  }

  protected abstract void onRowsAdded();

  public void load(final String url) {
    new AsyncTask<Void, Void, Object>() {
      @Override
      protected Object doInBackground(Void... voids) {
        try {
          String content = HttpUtils.get(url, null);
          // Any exception, from the network or from parsing, becomes null, so onPostExecute adds
          // no rows.
          return url.endsWith(".txt") ? JsonUtils.getInstance().fromJson(content, AppTaskList.class)
              : new JsonParser<>(AppTaskList.class).parse(content);
        } catch (Exception e) {
          return null;
        }
      }

      @Override
      protected void onPostExecute(Object result) {
        // No activity means the fragment is gone; returning here also skips hiding the loading
        // view and onRowsAdded.
        if (fragment.getActivity() == null) {
          return;
        }
        fragment.hideLoadingView();
        if (result instanceof AppTaskList) {
          for (AppTask task : ((AppTaskList) result).getApps()) {
            // Tasks with visibility 0 are dropped; the others keep the list's order.
            if (!task.isHided()) {
              addTaskRow(task);
            }
          }
        }
        onRowsAdded();
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private void addTaskRow(final AppTask task) {
    // Inflated without a parent because addHeaderView attaches it. All three drawables passed to
    // ImageLoader are the launcher icon.
    View row = inflater.inflate(R.layout.redpaper_list_item, null);
    ImageLoader.displayImage(task.iconUrl, (ImageView) row.findViewById(R.id.iv_logo),
        new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    ((TextView) row.findViewById(R.id.tv_app_title)).setText(task.title);
    ((TextView) row.findViewById(R.id.tv_app_desc)).setText(task.desc);
    // The promote label keeps its layout state unless the task has text for it.
    if (!TextUtils.isEmpty(task.appPromote)) {
      TextView promote = (TextView) row.findViewById(R.id.tv_app_promote);
      promote.setText(task.appPromote);
      promote.setVisibility(View.VISIBLE);
    }
    row.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The helper receives the task and a listener; the only step shown here is the download
        // start, as a message with the task's name.
        AppDownloadHelper.startAppTask(fragment.getMartianActivity(), task, new AppTaskListener() {
          @Override
          public void onDownloadStarted(AppTask task) {
            fragment.showMessage("已开始下载" + task.name);
          }
        });
      }
    });
    // Each row becomes a list header, so it sits above the adapter's items, and its item at that
    // position is not a VirtualRedpaper.
    listView.addHeaderView(row);
  }
}
