package com.lordarex.redpaper.activity;

import android.text.TextUtils;
import android.view.View;

import com.obdabex.sdk.dsp.DspFailInto;
import com.obdabex.sdk.dsp.dsp_out.AdDspInfo;
import com.obdabex.sdk.dsp.dsp_out.NativeAdDsp;
import com.lordarex.apptask.data.AppTask;

import java.util.List;

import org.json.JSONObject;

/**
 * Fills a task's view from the first Obdabex native ad and routes clicks to that ad.
 */
class ObdabexNativeListener implements NativeAdDsp.NativeAdDspListener {

  final FeedAdsLoader loader;
  final AppTask task;
  final View view;

  ObdabexNativeListener(FeedAdsLoader loader,
                       AppTask task,
                       View view) {
    this.loader = loader;
    this.task = task;
    this.view = view;
  }

  @Override
  public void onNativeReady(List<AdDspInfo> list) {
    // Only the first ad is used. A null or empty list leaves the view unchanged.
    if (list != null && !list.isEmpty()) {
      // Stored on the loader; the click listener made below keeps this item's own ad.
      loader.dspInfo = list.get(0);
      task.title = loader.dspInfo.getTitle();
      task.name = task.title;
      task.desc = loader.dspInfo.getDesc1();
      // Falls back to the ad image when no logo URL is given.
      if (TextUtils.isEmpty(loader.dspInfo.getLogourl())) {
        task.iconUrl = loader.dspInfo.getImgurl();
      } else {
        task.iconUrl = loader.dspInfo.getLogourl();
      }
      loader.fillItemView(view, task);
      // Set after fillItemView so that it replaces the task click listener.
      view.setOnClickListener(new ObdabexClickListener(this));
    }
  }

  @Override
  public void onAdReady() {

  }

  @Override
  public void onAdFailed(DspFailInto dspFailInto) {

  }

  @Override
  public void onAdClick(JSONObject jsonObject) {

  }

  @Override
  public void onAdShow(JSONObject jsonObject) {

  }

}
