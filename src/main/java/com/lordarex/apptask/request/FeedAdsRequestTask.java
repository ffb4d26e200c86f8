package com.lordarex.apptask.request;

import android.os.AsyncTask;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.utils.JsonParser;

/**
 * Loads an app-task list (feed ads, header ads, native ads, task configs) from a URL of the server
 * and hands it to onDataReceived on the UI thread, or a CommResultError to onResultError.
 */
public abstract class FeedAdsRequestTask {

  public void execute(final String url) {
    new AsyncTask<Void, Void, Object>() {
      @Override
      protected void onPreExecute() {
        showLoading(true);
      }

      @Override
      protected Object doInBackground(Void... voids) {
        try {
          return new JsonParser<>(AppTaskList.class).parse(HttpUtils.get(url, null));
        } catch (Exception e) {
          return new CommResultError(-1, "网络错误，请稍后重试");
        }
      }

      @Override
      protected void onPostExecute(Object result) {
        showLoading(false);
        if (result instanceof CommResultError) {
          onResultError((CommResultError) result);
        } else {
          onDataReceived(result);
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /** Gets the AppTaskList. */
  public void onDataReceived(Object data) {
  }

  public void onResultError(CommResultError error) {
  }

  protected void showLoading(boolean show) {
  }
}
