/*
 * Provides sharing through WeChat and QQ with one success callback. show builds a bottom popup
 * whose WeChat buttons close it and then share; the outcome comes back through Result, which
 * toasts and passes success to done. QQ and Qzone shares skip the popup and report through
 * QQResult, which also forwards a cancel or a failure. scheduleReminder sets an alarm that reopens
 * the current screen.
 */
package com.lordarex.apptask.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;

import com.lordarex.alihb.R;
import com.lordarex.libqq.QQAPIInstance;
import com.maritan.libweixin.WeixinShareHelper;
import com.maritan.libweixin.WeixinShareManager;

/**
 * The share sheet: a popup at the bottom of the screen that shares a link (or a QR code picture)
 * to a WeChat friend or to WeChat moments; and the link shares to a QQ friend or to Qzone.
 */
public class ShareHelper {

  /** Told when a share is done; a QQ share also tells its cancel or failure. */
  public interface ShareCallback {

    void onShared();

    /**
     * Called only by QQResult; WeChat cancels and errors do not reach the callback.
     */
    default void onShareCancel() {
    }

    default void onShareFailed(int code, String error) {
    }
  }

  /**
   * QQResult calls the callback without a null check, so a QQ share needs a non-null callback.
   */
  public static void shareToQQ(Activity activity, String imageUrl, String title, String content,
      String url, ShareCallback callback) {
    QQAPIInstance.getInstance().startQQShare(activity, title, content, url, imageUrl,
        new QQResult(callback));
  }

  public static void shareToQzone(Activity activity, String imageUrl, String title,
      String content, String url, ShareCallback callback) {
    // startQzoneShare takes a list of images, so the single imageUrl is wrapped in one.
    ArrayList<String> images = new ArrayList<>();
    images.add(imageUrl);
    QQAPIInstance.getInstance().startQzoneShare(activity, title, content, url, images,
        new QQResult(callback));
  }

  /** Shares the link with its title and text. */
  public static void showSharePopup(Activity activity, View anchor, String title, String text,
      String imageUrl, String link) {
    // The popup is given a null qrcode, so the friend button shares the link, and a null callback,
    // so success is only shown as a toast.
    show(activity, anchor, title, text, link, null, null);
  }

  /** As {@link #showSharePopup}; a friend gets the QR code picture, moments the link. */
  public static void showQrcodeSharePopup(Activity activity, View anchor, Bitmap qrcode,
      String title, String text, String imageUrl, String link, ShareCallback callback) {
    show(activity, anchor, title, text, link, qrcode, callback);
  }

  private static void show(final Activity activity, View anchor, final String title,
      final String text, final String link, final Bitmap qrcode, final ShareCallback callback) {
    View content = LayoutInflater.from(activity).inflate(R.layout.apptask_share_popup, null);
    // The last argument makes the popup focusable, so it takes key and touch input while it is
    // open.
    final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // A translucent black backdrop with alpha 0x60, which is 96 of 255, about 38 percent.
    popup.setBackgroundDrawable(new ColorDrawable(0x60000000));
    content.findViewById(R.id.share_wx_friend).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The popup closes before the share starts, so it is already gone when WeChat opens.
        popup.dismiss();
        if (qrcode != null) {
          WeixinShareManager.getInstance().shareImageToFriend(title, text, qrcode);
          // The image share has no result listener, so success is reported right away, whether or
          // not the user finishes sending.
          done(activity, callback);
        } else {
          WeixinShareManager.getInstance().shareToSession(title, text, link,
              R.drawable.ic_launcher, new Result(activity, callback));
        }
      }
    });
    content.findViewById(R.id.share_wx_circle).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popup.dismiss();
        WeixinShareManager.getInstance().shareToTimeline(text, text, link,
            R.drawable.ic_launcher, new Result(activity, callback));
      }
    });
    content.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popup.dismiss();
      }
    });
    // With an offset of 0,0 and bottom gravity, the popup is pinned to the bottom edge of the
    // anchor's window.
    popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
  }

  /**
   * Shows the success toast on every path; the callback is optional, and null means only the toast
   * appears.
   */
  private static void done(Activity activity, ShareCallback callback) {
    Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    if (callback != null) {
      callback.onShared();
    }
  }

  /**
   * Adapts a WeChat share result: success goes through done, an error only shows a toast, and
   * start and cancel do nothing.
   */
  private static class Result implements WeixinShareHelper.WeixinShareListener {
    private final Activity activity;
    private final ShareCallback callback;

    Result(Activity activity, ShareCallback callback) {
      this.activity = activity;
      this.callback = callback;
    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void onShareError(String error) {
      Toast.makeText(activity, "分享失败：" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShareCancelled() {
    }

    @Override
    public void onShareSuccess() {
      done(activity, callback);
    }
  }

  /** Reopens this screen, with its extras, when the red packet starts. */
  public static void scheduleReminder(Activity activity, long startMillis) {
    // Copying the current intent's extras lets the reopened screen load the same content. NEW_TASK
    // is added because the alarm starts the screen from outside a running task.
    Intent intent = new Intent(activity, activity.getClass()).putExtras(activity.getIntent())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The request code is the start time in whole seconds: 90500 ms gives 90. Alarms for different
    // seconds therefore keep separate PendingIntents, while a second call for the same second
    // replaces the earlier extras through FLAG_UPDATE_CURRENT.
    PendingIntent reminder = PendingIntent.getActivity(activity, (int) (startMillis / 1000), intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
        .set(AlarmManager.RTC_WAKEUP, startMillis, reminder);
  }

  /**
   * Forwards each QQ outcome straight to the ShareCallback; unlike Result, it shows no toast.
   */
  private static class QQResult implements QQAPIInstance.QQShareReceiver {
    private final ShareCallback callback;

    QQResult(ShareCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onShareSuccessed(String state) {
      callback.onShared();
    }

    @Override
    public void onCancelled() {
      callback.onShareCancel();
    }

    @Override
    public void onShareError(int errorCode, String state) {
      callback.onShareFailed(errorCode, state);
    }
  }
}
