package com.lordarex.apptask.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of app tasks as a task config or an ads endpoint sends it, with its switches.
 */
public class AppTaskList {

  public boolean enabled;
  public boolean enableFestivalRedpaper;
  private List<AppTask> apps = new ArrayList<>();

  /** The tasks; callers may remove from it. */
  public List<AppTask> getApps() {
    return apps;
  }
}
