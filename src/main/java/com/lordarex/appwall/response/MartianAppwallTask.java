package com.lordarex.appwall.response;

import java.util.List;

/**
 * An app-wall task: an app to install and steps (subTasks) to do with it for a money reward (fen).
 * status is the user's: NOT_START, WORKING, COMPLETED or INVALID.
 */
public class MartianAppwallTask {

  private long id;
  private String title;
  private String desc;
  private int money;
  private String status;
  private String webpageUrl;
  private MartianAppwallApp app;
  private List<MartianSubTask> subTasks;

  public long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getDesc() {
    return desc;
  }

  public int getMoney() {
    return money;
  }

  public String getStatus() {
    return status;
  }

  public String getWebpageUrl() {
    return webpageUrl;
  }

  public MartianAppwallApp getApp() {
    return app;
  }

  public List<MartianSubTask> getSubTasks() {
    return subTasks;
  }
}
