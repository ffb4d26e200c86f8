/*
 * Stand-in for the app maker's wrapper over Baidu push. Here nothing is received from outside:
 * registering gives the set listener a fixed test token, and tests hand it messages through
 * deliverMessage.
 */
package com.lordarex.libpush;

import android.content.Context;

public class BaiduPushManager {

  public static final String TEST_TOKEN = "test_baidu_push_token";

  private static PushListener listener;
  private static String token;

  /** Called by the Application with its receiver before PushManager.init runs. */
  public static void setListener(PushListener pushListener) {
    listener = pushListener;
  }

  public static void register(Context context) {
    token = TEST_TOKEN;
    if (listener != null) {
      listener.onRegistered(context, TEST_TOKEN);
    }
  }

  /** The token registration gave, or null before it. */
  public static String getToken() {
    return token;
  }

  /** Test hook: delivers a push message to the set listener as if Baidu push had sent it. */
  public static void deliverMessage(Context context, String message) {
    listener.onMessageReceived(context, message);
  }

  public interface PushListener {

    void onRegistered(Context context, String token);

    void onUnregistered(Context context, String result);

    void onMessageReceived(Context context, String message);
  }
}
