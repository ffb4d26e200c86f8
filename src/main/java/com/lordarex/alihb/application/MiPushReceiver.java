package com.lordarex.alihb.application;

import android.content.Context;

import com.lordarex.alihb.analytics.NotificationHelper;
import com.lordarex.alihb.data.RPChannelNewsItem;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.Logger;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * Turns Mi push messages into red-packet or news notifications.
 */
class MiPushReceiver implements MiPushManager.PushListener {
  final WXConfigSingleton singleton;
  
  MiPushReceiver(WXConfigSingleton singleton) {
    this.singleton = singleton;
  }

  @Override
  public void onRegistered(Context context, String result) {
    singleton.onPushRegistered(context);
  }

  @Override
  public void onUnregistered(Context context, String result) {

  }

  @Override
  public void onMessageReceived(Context context, String message) {
    try {
      Logger.debug(this, "mipush: " + message);
      // A message is read as a news item only when it does not parse as a virtual red packet.
      VirtualRedpaper vr = singleton.parseVirtualRedpaper(message);
      if (vr != null) {
        NotificationHelper.showRedpaperNotification(singleton, vr);
      } else {
        RPChannelNewsItem rn = singleton.parseNewsItem(message);
        if (rn != null) {
          // The image notification is used only when ImageLoader is initialized; otherwise a plain
          // news notification is shown.
          if (ImageLoader.isInitialized()) {
            NotificationHelper.openNewsPushActivity(singleton, rn);
          } else {
            NotificationHelper.showNewsNotification(singleton, rn);  
          }
        }
      }
    }  catch (Exception e) {
      // malformed push messages are ignored
    }
  }

}
