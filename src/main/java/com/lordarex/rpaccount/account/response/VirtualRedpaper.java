package com.lordarex.rpaccount.account.response;

import java.util.Date;

/**
 * A timed red packet. vrtype: 0 normal, 1 VIP, 2 company, 3 colour egg, 4 festival, 5 guess,
 * 6 weekly poll. vrstatus: 0 open, 1 all grabbed. numBlur 1 or 4 marks a packet for VIP users.
 * A company packet may name an app (packageName, downloadUrl) to install first.
 */
public class VirtualRedpaper {

  private Long vrid;
  private int vrtype;
  private int vrstatus;
  private String title;
  private String iconUrl;
  private Date startTime;
  private int numBlur;
  private String packageName;
  private String downloadUrl;
  private boolean forceInstall;

  public Long getVrid() {
    return vrid;
  }

  public int getVrtype() {
    return vrtype;
  }

  public int getVrstatus() {
    return vrstatus;
  }

  public String getTitle() {
    return title;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public Date getStartTime() {
    return startTime;
  }

  public int getNumBlur() {
    return numBlur;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public boolean isForceInstall() {
    return forceInstall;
  }
}
