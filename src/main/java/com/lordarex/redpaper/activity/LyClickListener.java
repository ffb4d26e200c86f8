/*
 * Forwards a row click to the Longyun ad model, passing the row view held by the listener that
 * bound the ad.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.longyun.juhe_sdk.model.natives.NativeAdModel;

class LyClickListener implements View.OnClickListener {

    final LyNativeListener listener;

    final NativeAdModel model;

    LyClickListener(LyNativeListener listener,
                    NativeAdModel model) {
      this.listener = listener;
      this.model = model;
    }

    @Override
    public void onClick(View view) {
      model.onClick(listener.view);
    }

}
