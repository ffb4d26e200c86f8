package com.lordarex.apptask.data;

import com.google.gson.annotations.SerializedName;

/**
 * A timed red packet as the older screens and the share and install gates see it. It reads the
 * JSON of a VirtualRedpaper: its id, type (2 company, 4 festival, 5 guess...), status (1 all
 * grabbed), title, start time in ms (which keys the share check), numBlur (1 or 4: VIP only) and
 * the app it may ask to install first.
 */
public class AlipayRedpaper {

  @SerializedName("vrid")
  private long rpid;
  @SerializedName("vrtype")
  private int type;
  @SerializedName("vrstatus")
  private int status;
  private String title;
  @SerializedName("startTime")
  private long time;
  private int numBlur;
  private String packageName;
  private String downloadUrl;
  private boolean forceInstall;

  public long getRpid() {
    return rpid;
  }

  public int getType() {
    return type;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  /** The start time in ms. */
  public long getTime() {
    return time;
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

  /** True when the app must be installed before the red packet opens. */
  public boolean isForceInstall() {
    return forceInstall;
  }
}
