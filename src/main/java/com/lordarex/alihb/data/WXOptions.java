package com.lordarex.alihb.data;

/**
 * The app's remote options, parsed from the options file's JSON.
 */
public class WXOptions {

  public boolean enableVIP2;
  public boolean enableWeixinPay;
  public boolean allTuiaShare;
  public boolean enableTuiaShare;
  public boolean enableInviteLink;
  public int gdtSplashPercent;
  public int gdtSplashProxyPercent;
  public int vipCoins;
  public long redpaperGroupShareNumber;
  public String alipayDownloadUrl;
  /** App tasks and ads: the store-review mode, ads shown even then, app tasks on (null: unset). */
  public boolean limitedMode;
  public boolean forceAds;
  public Boolean enableAppTasks;
  /** Users may grab the app's own friend card. */
  public boolean enableSystemCard;
  private String shareLink;
  private String inviteShareLink;
  private String phoneInviteShareLink;

  public String getShareLink() {
    return shareLink;
  }

  public String getInviteShareLink() {
    return inviteShareLink;
  }

  public String getPhoneInviteShareLink() {
    return phoneInviteShareLink;
  }
}
