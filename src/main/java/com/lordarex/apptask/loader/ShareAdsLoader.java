package com.lordarex.apptask.loader;

import android.os.AsyncTask;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the share-ad tasks for a screen of the given size: first the list, then, for each "shenmi"
 * placeholder, the server's native ad (onNativeAdsLoaded) or, when there is none, the placeholder
 * itself for an ad network to fill (onAppTaskLoaded).
 */
public abstract class ShareAdsLoader {

  private static final String NATIVE_ADS_URL =
      "http://api.redpaper.example/redpaper/dv/get_sm_native_ads.do";

  private final int width;
  private final int height;

  public ShareAdsLoader(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void load(final String url) {
    final String sizeQuery = "width=" + width + "&height=" + height;
    new AsyncTask<Void, Void, Object>() {
      final List<SMNativeAdsResult> nativeAds = new ArrayList<>();

      @Override
      protected void onPreExecute() {
        showLoading(true);
      }

      @Override
      protected Object doInBackground(Void... voids) {
        try {
          String query = (url.contains("?") ? "&" : "?") + sizeQuery;
          Object list = new JsonParser<>(AppTaskList.class).parse(HttpUtils.get(url + query, null));
          if (list instanceof AppTaskList) {
            for (AppTask task : ((AppTaskList) list).getApps()) {
              nativeAds.add("shenmi".equals(task.id) ? loadNativeAd(sizeQuery) : null);
            }
          }
          return list;
        } catch (Exception e) {
          return new CommResultError(-1, "网络错误，请稍后重试");
        }
      }

      @Override
      protected void onPostExecute(Object result) {
        showLoading(false);
        if (result instanceof CommResultError) {
          onResultError((CommResultError) result);
          return;
        }
        AppTaskList list = (AppTaskList) result;
        List<AppTask> tasks = new ArrayList<>(list.getApps());
        onAppTaskListLoaded(list);
        for (int i = 0; i < tasks.size(); i++) {
          if (nativeAds.get(i) != null) {
            onNativeAdsLoaded(nativeAds.get(i), tasks.get(i));
          } else if ("shenmi".equals(tasks.get(i).id)) {
            onAppTaskLoaded(tasks.get(i));
          }
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /** The server's native ad for a placeholder, or null when it has none. */
  private static SMNativeAdsResult loadNativeAd(String sizeQuery) {
    try {
      Object ad = new JsonParser<>(SMNativeAdsResult.class)
          .parse(HttpUtils.get(NATIVE_ADS_URL + "?" + sizeQuery, null));
      return ad instanceof SMNativeAdsResult ? (SMNativeAdsResult) ad : null;
    } catch (Exception e) {
      return null;
    }
  }

  public void onAppTaskListLoaded(AppTaskList tasks) {
  }

  /** A placeholder task without a native ad of the server. */
  public void onAppTaskLoaded(AppTask task) {
  }

  public void onNativeAdsLoaded(SMNativeAdsResult result, AppTask task) {
  }

  public void onResultError(CommResultError error) {
  }

  protected void showLoading(boolean show) {
  }
}
