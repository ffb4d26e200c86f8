/*
 * Stand-in for the Baidu ad SDK's (obfuscated) banner view. Here no ad is found: the listener gets
 * a(String) (failed) on the main thread and the view stays empty.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class c_2 extends View {

  public c_2(Context context, String slotId) {
    super(context);
  }

  public void a(final d_2 listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.a("no ad"));
  }
}
