package com.lordarex.redpaper.activity;

import android.view.View;

class ObdabexClickListener implements View.OnClickListener {

  final ObdabexNativeListener listener;
  
  ObdabexClickListener(ObdabexNativeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Reads the adapter's dspInfo at click time, not a value captured when the ad was bound.
    listener.adapter.dspInfo.onclicked(listener.adapter.activity, listener.view);
  }
}
