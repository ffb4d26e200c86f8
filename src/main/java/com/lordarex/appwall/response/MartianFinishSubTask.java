package com.lordarex.appwall.response;

/**
 * The answer to a finished step: whether that ended the task, and the money (fen) then credited.
 */
public class MartianFinishSubTask {

  private boolean taskCompleted;
  private int money;

  public boolean isTaskCompleted() {
    return taskCompleted;
  }

  public int getMoney() {
    return money;
  }
}
