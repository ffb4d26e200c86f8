/*
 * Stand-in for the Obdabex ad SDK's native ads. Here no ad is ever found: once a listener is set
 * it gets onAdFailed on the main thread, so the app's own rows stay.
 */
package com.obdabex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAds {

  private final String slotId;

  public NativeAds(Context context, String slotId, NativeSize size) {
    this.slotId = slotId;
  }

  public static void preLoad(Context context) {
  }

  public void setListener(final NativeListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
  }

  public String getId() {
    return slotId;
  }

  /** Would report a click on the ad shown in view. */
  public void register(Context context, View view, String id) {
  }

  public interface NativeListener {

    void onAdReady();

    void onAdFailed(String reason);
  }
}
