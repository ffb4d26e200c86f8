/*
 * Stand-in for the app maker's push entry point and the one implementation of its push services
 * (BaiduPushManager, MiPushManager). Here nothing is received from outside: init registers with
 * each service, which gives its set listener the service's test token, and tests hand messages in
 * through deliverMessage.
 */
package com.lordarex.libpush;

import android.content.Context;

import com.lordarex.mipush.MiPushManager;

public class PushManager {

  private final String testToken;
  private PushListener listener;
  private String token;

  protected PushManager(String testToken) {
    this.testToken = testToken;
  }

  public static void init(Context context) {
    BaiduPushManager.getInstance().register(context);
    MiPushManager.getInstance().register(context);
  }

  /** Called by the Application with its receiver before init runs. */
  public void setListener(PushListener pushListener) {
    listener = pushListener;
  }

  public void register(Context context) {
    token = testToken;
    if (listener != null) {
      listener.onRegistered(context, token);
    }
  }

  /** The token registration gave, or null before it. */
  public String getToken() {
    return token;
  }

  /** Test hook: delivers a push message to the set listener as if the service had sent it. */
  public void deliverMessage(Context context, String message) {
    listener.onMessageReceived(context, message);
  }

  public interface PushListener {

    void onRegistered(Context context, String token);

    void onUnregistered(Context context, String result);

    void onMessageReceived(Context context, String message);
  }
}
