/*
 * Stand-in for the Baidu native ad SDK's (obfuscated) loader. Here no ad is found: a(f_2) (load)
 * reports a(d_2.NO_AD) to the listener on the main thread.
 */
package com.baidu.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class a_2 {

  private final a_3 listener;

  public a_2(Context context, String slotId, a_3 listener) {
    this.listener = listener;
  }

  public void a(f_2 request) {
    new Handler(Looper.getMainLooper()).post(() -> listener.a(d_2.NO_AD));
  }

  /** The native listener: a(List) loaded, a(d_2) failed. */
  public interface a_3 {

    void a(List<e_2> ads);

    void a(d_2 error);
  }
}
