/*
 * Receives GDT native ads for one task row and copies the first ad's title, description and image
 * into the task. It redraws the row through FeedAdsLoader.fillItemView, then replaces the click
 * handler with one bound to the ad and reports exposure.
 */
package com.lordarex.redpaper.activity;

import android.util.Log;
import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

class GdtNativeListener implements NativeAD.NativeAdListener {

    final FeedAdsLoader loader;

    final AppTask task;

    final View view;

    GdtNativeListener(FeedAdsLoader loader,
                      AppTask task,
                      View view) {
      this.loader = loader;
      this.task = task;
      this.view = view;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
      // A null or empty result leaves the row with the task's own content.
      if (list != null && !list.isEmpty()) {
        NativeADDataRef ad = list.get(0);
        task.title = ad.getTitle();
        task.name = task.title;
        task.desc = ad.getDesc();
        // App ads use their icon; any other ad uses its main image.
        if (ad.isAPP()) {
          task.iconUrl = ad.getIconUrl();
        } else {
          task.iconUrl = ad.getImgUrl();
        }

        // fillItemView installs a TaskClickListener, so the ad click listener must be set after it
        // to take effect.
        loader.fillItemView(view, task);
        view.setOnClickListener(new GdtClickListener(this, ad));
        ad.onExposured(view);
      }
    }

    @Override
    public void onNoAD(AdError error) {
      Log.e("AD_NATIVE", "NOAD");
    }


    @Override
    public void onADStatusChanged(NativeADDataRef ad) {

    }

    @Override
    public void onADError(NativeADDataRef ad, AdError error) {

    }
  }
