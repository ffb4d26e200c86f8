/*
 * Stand-in for the GDT ad SDK (com.qq.e) native ad loader. Here loadAD finds no ad and reports
 * onNoAD to its listener on the main thread, so the app keeps its own content.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAD {

  private final NativeAdListener listener;

  public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
    this.listener = listener;
  }

  public void loadAD(int count) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError()));
  }

  public interface NativeAdListener {

    void onADLoaded(List<NativeADDataRef> list);

    void onNoAD(AdError error);

    void onADStatusChanged(NativeADDataRef ad);

    void onADError(NativeADDataRef ad, AdError error);
  }
}
