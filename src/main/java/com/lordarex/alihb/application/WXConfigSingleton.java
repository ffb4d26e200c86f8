package com.lordarex.alihb.application;

import android.app.Activity;
import android.content.Context;

import com.lordarex.alihb.R;
import com.lordarex.alihb.data.RPChannelNewsItem;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libpush.BaiduPushManager;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.maritan.libweixin.WeixinShareManager;

/**
 * The application: the server setting, the options (configManager) and the session
 * (accountManager).
 */
public class WXConfigSingleton extends ImageLoader {

  public ConfigStore configManager;
  public AccountManager accountManager;

  private static final String PREFS_SHARE = "force_shares";
  private static final String DIALOG_CONFIRMED = "dialog_confirmed";
  private boolean shareFlag;

  public static WXConfigSingleton getInstance() {
    return (WXConfigSingleton) ImageLoader.getInstance();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    HttpUtils.setServerUrl(System.getProperty("alihb.server", getString(R.string.server_url)));
    configManager = new ConfigStore(this);
    configManager.loadOptions();
    accountManager = AccountManager.getInstance();
  }

  /** Shares a text with a WeChat friend; the result sets the share flag. */
  public void shareText(Activity activity, String text) {
    WeixinShareManager.getInstance().shareToSession(getString(R.string.app_name), text,
        configManager.getOptions().getShareLink(), R.drawable.ic_launcher,
        new ShareUpdateListener(this));
  }

  /** Shares a text to WeChat moments; the result sets the share flag. */
  public void shareToCircle(Activity activity, String text) {
    WeixinShareManager.getInstance().shareToTimeline(text, text,
        configManager.getOptions().getShareLink(), R.drawable.ic_launcher,
        new ShareUpdateListener(this));
  }

  /** The share a red packet asks for before its grab; its success is kept for that timestamp. */
  public void shareToWeixin(String text, long timestamp) {
    WeixinShareManager.getInstance().shareToTimeline(text, text,
        configManager.getOptions().getShareLink(), R.drawable.ic_launcher,
        new ForceShareListener(this, timestamp));
  }

  void markForceShared(long timestamp) {
    getSharedPreferences(PREFS_SHARE, Context.MODE_PRIVATE).edit()
        .putBoolean(String.valueOf(timestamp), true).apply();
  }

  public boolean isShared(long timestamp) {
    return getSharedPreferences(PREFS_SHARE, Context.MODE_PRIVATE)
        .getBoolean(String.valueOf(timestamp), false);
  }

  public void onShareResult(boolean shared) {
    shareFlag = shared;
  }

  /** The GDT splash ids; the splash SDK is a stand-in here. */
  public String getGdtAppId() {
    return "YOUR_GDT_APP_ID";
  }

  public String getGdtSplashPosId() {
    return "YOUR_GDT_SPLASH_POS_ID";
  }

  public void markDialogConfirmed() {
    getSharedPreferences(PREFS_SHARE, Context.MODE_PRIVATE).edit()
        .putBoolean(DIALOG_CONFIRMED, true).apply();
  }

  public boolean isDialogConfirmed() {
    return getSharedPreferences(PREFS_SHARE, Context.MODE_PRIVATE)
        .getBoolean(DIALOG_CONFIRMED, false);
  }

  public boolean isVip() {
    RPAccount account = accountManager.getAccount();
    return account != null && account.getIsVip() == 1;
  }

  // Account screens: VIP auto grab, counters and flags kept on the device.
  private static final String PREFS_CONFIG = "config_values";
  private static final String AUTO_GRAB = "vip_auto_grab";

  /** Whether a VIP user has the automatic grab switched on. */
  public boolean isAutoGrabEnabled() {
    return isVip() && getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE)
        .getBoolean(AUTO_GRAB, false);
  }

  public void setVipEnabled(boolean enabled) {
    getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit()
        .putBoolean(AUTO_GRAB, enabled).apply();
  }

  /** An account came back as VIP: the automatic grab starts on unless the user chose before. */
  public void onVipActivated() {
    if (!getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).contains(AUTO_GRAB)) {
      setVipEnabled(true);
    }
  }

  public int getConfigInt(String key) {
    return getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).getInt(key, 0);
  }

  public boolean getConfigBoolean(String key) {
    return getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).getBoolean(key, false);
  }

  /** Notes that the user did this once; getConfigBoolean(key) is true from then on. */
  public void recordEvent(String key) {
    getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
  }

  /** The user went to rate the app: the rating row's counter starts again. */
  public void markRated() {
    getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit().putInt("rp_rating", 0).apply();
  }

  /** The red packets the options promise for sharing the WeChat red-packet group. */
  public long getRedpaperGroupShareNumber() {
    return configManager.getOptions().redpaperGroupShareNumber;
  }

  // Push: the push services' tokens once they registered (the home binds them at the backend).
  public String baiduPushToken;
  public String miPushToken;

  void onPushRegistered(Context context) {
    baiduPushToken = BaiduPushManager.getToken();
    miPushToken = MiPushManager.getToken();
  }

  /** A pushed red packet (a JSON VirtualRedpaper with its vrid), or null. */
  VirtualRedpaper parseVirtualRedpaper(String message) {
    VirtualRedpaper redpaper = JsonUtils.getInstance().fromJson(message, VirtualRedpaper.class);
    return redpaper == null || redpaper.getVrid() == null ? null : redpaper;
  }

  /** A pushed article (a JSON RPChannelNewsItem with its newsItem), or null. */
  RPChannelNewsItem parseNewsItem(String message) {
    RPChannelNewsItem item = JsonUtils.getInstance().fromJson(message, RPChannelNewsItem.class);
    return item == null || item.getNewsItem() == null ? null : item;
  }

  /** Seconds until PollingService looks for coming red packets again when it found none. */
  public long getPollingInterval() {
    return getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).getLong("polling_interval", 1800);
  }

  public void setPollingInterval(long interval) {
    getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit()
        .putLong("polling_interval", interval).apply();
  }
}
