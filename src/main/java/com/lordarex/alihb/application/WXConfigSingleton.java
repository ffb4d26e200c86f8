package com.lordarex.alihb.application;

import android.app.Activity;
import android.content.Context;

import com.lordarex.alihb.R;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.maritan.libweixin.WeixinShareManager;

/**
 * The application: the server setting, the options (configManager) and the session
 * (accountManager).
 */
public class WXConfigSingleton extends ImageLoader {

  public ConfigStore configManager;
  public AccountManager accountManager;

  private static final String PREFS_SHARE = "force_shares";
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

  public boolean isVip() {
    RPAccount account = accountManager.getAccount();
    return account != null && account.getIsVip() == 1;
  }
}
