/*
 * Handles the Longyun native ad response for one task row. The first ad's title, description and
 * picture replace the task's content, and the row is redrawn through FeedAdsLoader.fillItemView.
 * The row's click handler is then replaced by one bound to the ad, after which its display is
 * reported. Failures and status changes are only logged.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.longyun.juhe_sdk.interfaces.AdViewNativeListener;
import com.longyun.juhe_sdk.model.natives.NativeAdModel;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.utils.Logger;

import java.util.ArrayList;

class LyNativeListener implements AdViewNativeListener {
  final FeedAdsLoader loader;

  final AppTask task;

  final View view;

  LyNativeListener(FeedAdsLoader loader,
                   AppTask task,
                   View view) {
    this.loader = loader;
    this.task = task;
    this.view = view;
  }

  @Override
  public void onAdFailed(String error) {
    Logger.debug(this, error);
  }

  @Override
  public void onAdRecieved(String id, ArrayList data) {
    if (data != null && !data.isEmpty()) {
      // Only the first element is used; an element that is not a NativeAdModel throws
      // ClassCastException.
      NativeAdModel adModel = (NativeAdModel) data.get(0);
      task.title = adModel.getTitle();
      task.name = task.title;
      task.desc = adModel.getDescription();
      if (adModel.isApp()) {
        task.iconUrl = adModel.getIconUrl();
      } else {
        task.iconUrl = adModel.getImageUrl();
      }

      loader.fillItemView(view, task);
      view.setOnClickListener(new LyClickListener(this, adModel));
      adModel.onDisplay(view);
    }
  }

  @Override
  public void onAdStatusChanged(String status, int val) {
    Logger.debug(this, status);
  }


}
