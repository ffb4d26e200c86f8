/*
 * Stand-in for the app maker's push entry point. Here init registers with both push stand-ins
 * (Baidu and Xiaomi), each giving its set listener a test token.
 */
package com.lordarex.libpush;

import android.content.Context;

import com.lordarex.mipush.MiPushManager;

public class PushManager {

  public static void init(Context context) {
    BaiduPushManager.register(context);
    MiPushManager.register(context);
  }
}
