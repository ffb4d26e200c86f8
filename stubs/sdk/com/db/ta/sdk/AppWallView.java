/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk) app wall. Here it is an empty view: loadAd finds
 * no ad and reports onFailedToReceiveAd to its listener on the main thread.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AppWallView extends View {

  private TmListener listener;

  public AppWallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(TmListener listener) {
    this.listener = listener;
  }

  public void loadAd(int slotId) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onFailedToReceiveAd();
      }
    });
  }

  public void destroy() {
    listener = null;
  }
}
