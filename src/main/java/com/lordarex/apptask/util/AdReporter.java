package com.lordarex.apptask.util;

import android.os.AsyncTask;

import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends ad report URLs (impressions, clicks, download and install steps) in the background; a
 * failed report is only logged.
 */
public class AdReporter {

  /** GETs each URL once; a null list reports nothing. */
  public static void report(List<String> urls) {
    if (urls == null || urls.isEmpty()) {
      return;
    }
    final List<String> copy = new ArrayList<>(urls);
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        for (String url : copy) {
          try {
            HttpUtils.get(url, null);
          } catch (IOException | RuntimeException e) {
            Logger.debug("AdReporter", "report failed: " + url);
          }
        }
      }
    });
  }

  public static void reportExposure(SMNativeAdsResult result) {
    report(result.exposeReportUrls);
  }

  public static void reportClick(SMNativeAdsResult result) {
    report(result.clickReportUrls);
  }
}
