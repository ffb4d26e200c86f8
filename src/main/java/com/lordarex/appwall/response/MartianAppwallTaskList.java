package com.lordarex.appwall.response;

import java.util.List;

/**
 * One page of app-wall tasks.
 */
public class MartianAppwallTaskList {

  private List<MartianAppwallTask> appwallTasks;

  public List<MartianAppwallTask> getAppwallTasks() {
    return appwallTasks;
  }
}
