package com.lordarex.redpaper.activity;

import android.view.View;

import com.obdabex.sdk.dsp.dsp_out.AdDspInfo;

class ObdabexClickListener implements View.OnClickListener {

  final ObdabexNativeListener listener;
  // The ad bound to this item, kept when a later ad replaces the loader's dspInfo.
  final AdDspInfo dspInfo;
  
  ObdabexClickListener(ObdabexNativeListener listener) {
    this.listener = listener;
    this.dspInfo = listener.loader.dspInfo;
  }

  @Override
  public void onClick(View view) {
    dspInfo.onclicked(listener.loader.activity, listener.view);
  }
}
