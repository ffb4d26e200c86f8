/*
 * Stand-in for the app maker's WeChat share wrapper (over the WeChat OpenSDK). Here nothing is
 * sent: every share is reported done to its listener at once (onShareStart, then onShareSuccess).
 * One name each: shareToSession shares a web page to a friend chat, shareToTimeline to moments.
 */
package com.maritan.libweixin;

import android.graphics.Bitmap;

public class WeixinShareHelper {

  public void shareToSession(String title, String desc, String url, int iconRes,
      WeixinShareListener listener) {
    reportDone(listener);
  }

  public void shareToSession(String title, String desc, String url, Bitmap icon,
      WeixinShareListener listener) {
    reportDone(listener);
  }

  public void shareToTimeline(String title, String desc, String url, int iconRes,
      WeixinShareListener listener) {
    reportDone(listener);
  }

  public void shareToTimeline(String title, String desc, String url, Bitmap icon,
      WeixinShareListener listener) {
    reportDone(listener);
  }

  /** Shares a picture to a friend chat; the app passes no listener. */
  public void shareImageToFriend(String text, String desc, Bitmap image) {
  }

  private static void reportDone(WeixinShareListener listener) {
    listener.onShareStart();
    listener.onShareSuccess();
  }

  public interface WeixinShareListener {

    void onShareStart();

    void onShareError(String error);

    void onShareCancelled();

    void onShareSuccess();
  }
}
