package com.lordarex.appwall.response;

/**
 * One step of an app-wall task. status: COMPLETED, EXECUTABLE (the current step) or TODO.
 * started is true once the user has begun the current step.
 */
public class MartianSubTask {

  private String content;
  private String status;
  private int money;
  private boolean started;

  public String getContent() {
    return content;
  }

  public String getStatus() {
    return status;
  }

  public int getMoney() {
    return money;
  }

  public boolean isStarted() {
    return started;
  }
}
