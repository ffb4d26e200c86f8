package com.lordarex.apptask.data;

import java.util.List;

/**
 * An app to promote: what a row or banner shows, where the app comes from, and the URLs that
 * report each step of its download, install and launch. Fields are the JSON keys.
 */
public class AppTask {

  /** "tuia" and "shenmi" mark ad placeholders. */
  public String id;
  public String name;
  public String title;
  public String desc;
  public String iconUrl;
  public String posterUrl;
  public List<String> posterUrls;
  public String homepageUrl;
  public String downloadUrl;
  public String packageName;
  public String appPromote;
  /** The ad network that fills an ad placeholder: "gdt" or "obdabex". */
  public String priority;
  public String gdtappid;
  public String gdtposid;
  /** A deep link that opens the installed app at a page. */
  public String dplink;
  /** 0 hides the task. */
  public int visibility;
  public boolean downloadDirectly;
  public boolean downloadHint;
  public boolean reportBefore;

  public List<String> exposeReportUrls;
  public List<String> clickReportUrls;
  public List<String> downloadStartedReportUrls;
  public List<String> downloadFinishedReportUrls;
  public List<String> installStartedReportUrls;
  public List<String> installFinishedReportUrls;
  public List<String> openAppReportUrls;
  public List<String> openDplinkReportUrls;

  public boolean isHided() {
    return visibility == 0;
  }
}
