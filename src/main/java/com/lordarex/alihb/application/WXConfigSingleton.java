package com.lordarex.alihb.application;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.lordarex.alihb.R;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.alihb.data.RPChannelNewsItem;
import com.lordarex.alihb.data.RedpaperIcon;
import com.lordarex.alihb.receiver.WXAPKInstallReceiver;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.AccountHelper;
import com.lordarex.libpush.BaiduPushManager;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.maritan.libweixin.WeixinShareManager;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
    countLaunch();
    // Installs reach a receiver registered here: no implicit broadcast reaches the manifest's.
    IntentFilter installs = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    installs.addAction(Intent.ACTION_PACKAGE_REPLACED);
    installs.addDataScheme("package");
    registerReceiver(new WXAPKInstallReceiver(), installs);
    BaiduPushManager.getInstance().setListener(new BaiduPushReceiver(this));
    MiPushManager.getInstance().setListener(new MiPushReceiver(this));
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

  // App tasks and ads: the downloads the receivers report, the limited mode and ad switches, the
  // app wall, and the old VIP shop's days.

  /** Where app downloads go, relative to the public external storage. */
  public static final String DOWNLOAD_FOLDER = Environment.DIRECTORY_DOWNLOADS;
  private static final String FINISH_TIPS_OFF = "appwall_finish_tips_off";
  private static final String APPWALL_OPENED = "appwall_opened";
  private static final String LOCAL_VIP_DEADLINE = "local_vip_deadline";

  private final List<AppTask> appTasks = new ArrayList<>();
  private final Map<String, WebpageAds> webpageAds = new HashMap<>();

  public String getDownloadPath() {
    return Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER).getPath();
  }

  /** Keeps a started task, so that the download and install receivers can report its steps. */
  public synchronized void recordAppTask(AppTask task) {
    removeInstallingAppTask(task.packageName);
    appTasks.add(task);
  }

  /** The recorded task whose apk file has this name. */
  public synchronized AppTask getDownloadingAppTask(String fileName) {
    for (AppTask task : appTasks) {
      if (fileName.equals(AppTaskInstallUtils.apkFileName(task.packageName, task.downloadUrl))) {
        return task;
      }
    }
    return null;
  }

  /** The recorded task of this app. */
  public synchronized AppTask getInstallingAppTask(String packageName) {
    for (AppTask task : appTasks) {
      if (packageName.equals(task.packageName)) {
        return task;
      }
    }
    return null;
  }

  public synchronized void removeInstallingAppTask(String packageName) {
    for (Iterator<AppTask> it = appTasks.iterator(); it.hasNext(); ) {
      if (packageName != null && packageName.equals(it.next().packageName)) {
        it.remove();
      }
    }
  }

  /** A tapped web-page ad: its app downloads (and is kept for the receivers), else its page opens. */
  public synchronized void handleAdsClick(WebpageAds ads) {
    if (StringUtils.isEmpty(ads.downloadUrl)) {
      if (!StringUtils.isEmpty(ads.webpageUrl)) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.webpageUrl))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
      return;
    }
    String fileName = AppTaskInstallUtils.apkFileName(ads.packageName, ads.downloadUrl);
    webpageAds.put(fileName, ads);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ads.downloadUrl));
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER, fileName);
    ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
  }

  /** The clicked web-page ad whose apk file has this name, or whose app this is. */
  public synchronized WebpageAds getWebpageAds(String fileNameOrPackage) {
    WebpageAds ads = webpageAds.get(fileNameOrPackage);
    if (ads != null) {
      return ads;
    }
    for (WebpageAds each : webpageAds.values()) {
      if (fileNameOrPackage.equals(each.packageName)) {
        return each;
      }
    }
    return null;
  }

  public synchronized void removeDownloadedWebpageAds(String fileName) {
    webpageAds.remove(fileName);
  }

  public synchronized void removeInstalledWebpageAds(String packageName) {
    for (Iterator<WebpageAds> it = webpageAds.values().iterator(); it.hasNext(); ) {
      if (packageName.equals(it.next().packageName)) {
        it.remove();
      }
    }
  }

  /** The store-review mode: header ads and app tasks stay off until the limit is lifted. */
  public boolean isLimitedMode() {
    return configManager.getOptions().limitedMode;
  }

  /** VIP features are on (by the options or, once, by a VIP account). */
  public boolean isLimitLifted() {
    return configManager.getOptions().enableVIP2;
  }

  public boolean isAdsHidden() {
    return isLimitedMode() && !isLimitLifted();
  }

  public boolean isAdsForced() {
    return configManager.getOptions().forceAds;
  }

  public boolean hasAppTaskConfig() {
    return configManager.getOptions().enableAppTasks != null;
  }

  public boolean isAppTaskEnabled() {
    return Boolean.TRUE.equals(configManager.getOptions().enableAppTasks);
  }

  /** True when the options turn app tasks off. */
  public boolean hideAppTasks() {
    return hasAppTaskConfig() && !isAppTaskEnabled();
  }

  public void onAppwallListOpened() {
    recordEvent(APPWALL_OPENED);
  }

  /** Whether a finished app-wall step shows its tips; the tips' "don't show again" turns it off. */
  public static boolean shouldShowFinishTips() {
    return !getInstance().getConfigBoolean(FINISH_TIPS_OFF);
  }

  public void turnOffFinishTips() {
    recordEvent(FINISH_TIPS_OFF);
  }

  /** The VIP time the old VIP shop has left on this device, in ms; 0 when none. */
  public long getDualVipTime(Context context) {
    long deadline = getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE)
        .getLong(LOCAL_VIP_DEADLINE, 0);
    return Math.max(0, deadline - System.currentTimeMillis());
  }

  /** Adds days to the old VIP shop's VIP time on this device. */
  public void setVipDays(int days) {
    long deadline = System.currentTimeMillis() + getDualVipTime(this) + days * 24L * 3600 * 1000;
    getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit()
        .putLong(LOCAL_VIP_DEADLINE, deadline).apply();
  }

  // Friend red-packet cards: launches, promotions, the app's own card and card shares.
  private static final String LAUNCH_COUNT = "launch_count";
  private static final String CARD_SHARES = "card_shares";

  /** Counts this start, among all starts and among those since the rating row was last used. */
  private void countLaunch() {
    getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit()
        .putInt(LAUNCH_COUNT, getLaunchCount() + 1)
        .putInt("rp_rating", getConfigInt("rp_rating") + 1).apply();
  }

  /** How often the app was started on this device, this start included. */
  public int getLaunchCount() {
    return getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).getInt(LAUNCH_COUNT, 0);
  }

  /** Promotions (app wall, promoted tasks, invites) show unless ads are hidden and not forced. */
  public boolean isPromotionEnabled() {
    return !isAdsHidden() || isAdsForced();
  }

  /** Whether the options let users grab the app's own card (invitee -3). */
  public boolean canGrabSystemCard() {
    return configManager.getOptions().enableSystemCard;
  }

  /** A card's grab share went out; counted under "card_shares" (getConfigInt). */
  public void onCardShared() {
    getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit()
        .putInt(CARD_SHARES, getConfigInt(CARD_SHARES) + 1).apply();
  }

  /** Loads the logged-in user's account from the server into accountManager. */
  public void refreshAccountInfo() {
    accountManager.syncAccount(null, new AccountHelper.OnAccountListener() {
      @Override
      public void onAccountLoaded(RPAccount account) {
        accountManager.setAccount(account);
      }

      @Override
      public void onError(CommResultError error) {
      }

      @Override
      public void onNoAccount() {
      }

      @Override
      public void onLoading(boolean loading) {
      }
    });
  }

  // Push: the push services' tokens once they registered (the home binds them at the backend).
  public String baiduPushToken;
  public String miPushToken;

  void onPushRegistered(Context context) {
    baiduPushToken = BaiduPushManager.getInstance().getToken();
    miPushToken = MiPushManager.getInstance().getToken();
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

  // Home tab: the red packet types of the icon grid (each type is showRedpaperList's viewType).
  private static final int[] RD_ICON_TYPES = {0, 1, 2, 3, 4, 5, 8};

  public List<RedpaperIcon> getRdIconItems() {
    String[] titles = getResources().getStringArray(R.array.home_icon_titles);
    List<RedpaperIcon> icons = new ArrayList<>();
    for (int i = 0; i < RD_ICON_TYPES.length; i++) {
      icons.add(new RedpaperIcon(RD_ICON_TYPES[i], titles[i], R.drawable.home_icon));
    }
    return icons;
  }
}
