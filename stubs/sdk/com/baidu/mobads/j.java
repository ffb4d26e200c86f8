/*
 * Stand-in for the Baidu ad SDK's (obfuscated) splash ad. Here no ad is found: the listener gets
 * a(String) (failed) on the main thread and the container stays as it was.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class j {

  public j(Context context, ViewGroup container, final k listener, String slotId, boolean canClick) {
    new Handler(Looper.getMainLooper()).post(() -> listener.a("no ad"));
  }
}
