/*
 * Row click handler. For the "shenmi" task it reports a click for the SMNativeAdsResult that
 * FeedAdsLoader.onNativeAdsLoaded stored as the row tag. It then starts the task's download or
 * open flow, with TaskDownloadListener for tracking.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.util.AdReporter;

class TaskClickListener implements View.OnClickListener {
    final FeedAdsLoader loader;
    final AppTask item;

    TaskClickListener(FeedAdsLoader loader, AppTask item) {
      this.loader = loader;
      this.item = item;
    }

    @Override
    public void onClick(View view) {
      if (item.id != null && item.id.equals("shenmi")) {
        Object tag = view.getTag();
        // No click is reported if the ad result has not arrived yet, since the tag is then null.
        if (tag != null && tag instanceof SMNativeAdsResult) {
          AdReporter.reportClick((SMNativeAdsResult) tag);
        }
      }
      AppDownloadHelper.startAppTask(loader.activity, item, new TaskDownloadListener(this));
    }
  }
