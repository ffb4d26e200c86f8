package com.lordarex.apptask.data;

import java.util.List;

/**
 * A web-page ad: its page, or which ad network fills the slot, the app it promotes and the URLs
 * that report the app's download and install.
 */
public class WebpageAds {

  public boolean enableGDT;
  public String gdtappid;
  public String gdtposid;
  /** "gdt" or "obdabex"; never null. */
  public String priority = "";
  /** The page the ad slot shows; none means an ad network fills the slot. */
  public String webpageUrl;
  public String packageName;
  public String downloadUrl;
  public List<String> downloadFinishedReportUrls;
  public List<String> installStartedReportUrls;
  public List<String> installFinishedReportUrls;
}
