package com.lordarex.alihb.analytics;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.AppStart;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.alihb.data.RPChannelNewsItem;
import com.lordarex.alihb.libnews.activity.MartianNewsPushActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.TimeUtils;
import com.lordarex.libnews.response.RPNewsItem;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * Posts red-paper reminders and pushed-news notifications, and opens the news push screen.
 */
public class NotificationHelper {

  public static void showRedpaperNotification(Context context,
      VirtualRedpaper redpaper) {

    // Skips a red paper whose id is null or 0, whose id shouldNotify rejects, or whose type is
    // outside 0 to 6.
    if (redpaper.getVrid() == null
        || redpaper.getVrid().longValue() == 0 || !ImageLoader.getInstance().shouldNotify(redpaper.getVrid() + "")
        || redpaper.getVrtype() < 0
        || redpaper.getVrtype() > 6) {
      return;
    }
    String contentText = "红包将在"
        + TimeUtils.formatTime(redpaper.getStartTime()) + "准时开抢！";

    NotificationManager mNM = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    builder.setSmallIcon(R.drawable.ic_launcher);

    Bundle reminderBundle = VirtualRedpaperDetailActivity
        .createBundle(redpaper);
    // Opens MainActivity with the detail bundle under "VRREDPAPER_DETAIL" rather than opening the
    // detail screen directly.
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("VRREDPAPER_DETAIL",
        reminderBundle);
    // Request code 0 and notify id 0 are fixed, so a new reminder replaces the previous one and
    // FLAG_UPDATE_CURRENT rewrites its extras. ONE_SHOT lets the intent fire once.
    PendingIntent contentIntent = PendingIntent.getActivity(
        context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT
            | PendingIntent.FLAG_ONE_SHOT);
    builder.setContentIntent(contentIntent);
    builder.setContentTitle("红包开抢啦！");
    builder.setContentText(contentText);
    Notification notification = builder.build();

    notification.when = System.currentTimeMillis();

    notification.tickerText = "红包开抢啦！";
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.defaults |= Notification.DEFAULT_VIBRATE;
    // Assignment, not OR: auto-cancel is the only flag left.
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    mNM.notify(0, notification);
  }

  public static void showNewsNotification(Context context,
      RPChannelNewsItem newsItem) {

    if (newsItem == null || newsItem.getNewsItem() == null || !ImageLoader.getInstance().shouldNotify(newsItem.getNewsItem().getUkey() + "")) {
      return;
    }

    // A news id that is not an integer stays 0. It then shares request code and notification id 0
    // with red-paper reminders and replaces them.
    int newsId = 0;
    try {
      newsId = Integer.parseInt(newsItem.getNewsItem().getNewsId());
    } catch (Exception e) {
    }
    String contentText = newsItem.getNewsItem().getTitle();

    NotificationManager mNM = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    builder.setSmallIcon(R.drawable.ic_launcher);

    Intent intent = AppStart.createIntent(context, newsItem);
    PendingIntent contentIntent = PendingIntent.getActivity(
        context, newsId, intent,
        PendingIntent.FLAG_UPDATE_CURRENT
            | PendingIntent.FLAG_ONE_SHOT);
    builder.setContentIntent(contentIntent);

    String contentTitle = "推送资讯";
    // Uses the channel item's title when it is non-empty, else the fixed fallback.
    if (!StringUtils.isEmpty(newsItem.getTitle())) {
      contentTitle = newsItem.getTitle();
    }
    builder.setContentTitle(contentTitle);
    builder.setContentText(contentText);
    Notification notification = builder.build();

    notification.when = System.currentTimeMillis();

    notification.tickerText = contentTitle;
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.defaults |= Notification.DEFAULT_VIBRATE;
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    mNM.notify(newsId, notification);
  }

  public static void openNewsPushActivity(Context context,
      RPChannelNewsItem newsItem) {
    // Uses the same shouldNotify gate as showNewsNotification.
    if (newsItem == null || newsItem.getNewsItem() == null || !ImageLoader.getInstance().shouldNotify(newsItem.getNewsItem().getUkey() + "")) {
      return;
    }

    RPNewsItem article = newsItem.getNewsItem();

    Intent newsIntent = new Intent(context,
        MartianNewsPushActivity.class);
    // NEW_TASK is required because context may not be an Activity.
    newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    newsIntent.putExtra("NEWS_TITLE",
        article.getTitle());
    newsIntent.putExtra("CONTENT_URL",
        article.getContentUrl());

    newsIntent.putExtra("UKEY", article.getUkey());
    newsIntent.putExtra("TKEY", article.getTkey());
    newsIntent.putExtra("NEWS_ID",
        article.getNewsId());
    newsIntent.putExtra("CHANNEL_ID",
        newsItem.getChannelId());
    context.startActivity(newsIntent);
  }
}
