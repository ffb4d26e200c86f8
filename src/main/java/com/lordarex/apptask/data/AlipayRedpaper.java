package com.lordarex.apptask.data;

/**
 * A red packet as the share and install gates see it: its id, its start time (which keys the
 * share check), and the app it may ask to install first.
 */
public class AlipayRedpaper {

  private long rpid;
  private long time;
  private String packageName;
  private boolean forceInstall;

  public AlipayRedpaper(long rpid, long time, String packageName, boolean forceInstall) {
    this.rpid = rpid;
    this.time = time;
    this.packageName = packageName;
    this.forceInstall = forceInstall;
  }

  public long getRpid() {
    return rpid;
  }

  /** The start time in ms. */
  public long getTime() {
    return time;
  }

  public String getPackageName() {
    return packageName;
  }

  /** True when the app must be installed before the red packet opens. */
  public boolean isForceInstall() {
    return forceInstall;
  }
}
