package com.lordarex.alihb.util;

import android.text.TextUtils;

import com.lordarex.alihb.activity.ForceShareActivity;
import com.lordarex.alihb.activity.WXAlipayRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXCompanyRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXFestivalRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXForceInstallActivity;
import com.lordarex.alihb.activity.WXGuestRedpaperActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.RedpaperDetailBaseActivity;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * Opens an older red packet screen by the packet's type: a company packet whose app must be
 * installed first goes to the install screen, a festival packet to the share screen until it is
 * shared (for its start time), a guess packet to its screen, the others to the Alipay detail.
 */
public class RedpaperLauncher {

  public static void launch(MartianActivity activity, AlipayRedpaper redpaper) {
    Class<?> screen;
    if (redpaper.getType() == 2) {
      boolean installNeeded = redpaper.isForceInstall() && !TextUtils.isEmpty(redpaper.getPackageName())
          && !AppTaskInstallUtils.isAppInstalled(activity, redpaper.getPackageName());
      screen = installNeeded ? WXForceInstallActivity.class : WXCompanyRedpaperDetailActivity.class;
    } else if (redpaper.getType() == 4) {
      screen = WXConfigSingleton.getInstance().isShared(redpaper.getTime())
          ? WXFestivalRedpaperDetailActivity.class : ForceShareActivity.class;
    } else if (redpaper.getType() == 5) {
      screen = WXGuestRedpaperActivity.class;
    } else {
      screen = WXAlipayRedpaperDetailActivity.class;
    }
    activity.openActivity(screen, RedpaperDetailBaseActivity.createBundle(redpaper));
  }
}
