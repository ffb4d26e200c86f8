/*
 * Advances a TipsTextSwitcher on the main thread at a fixed interval. start registers this object
 * for the switcher's attach events and schedules the first run. run shows the next text and
 * schedules itself again. Detaching the switcher removes the pending run, which ends the loop.
 */
package com.lordarex.rpaccount.account.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows the switcher's next text every interval, until the switcher leaves its window.
 */
public class TextSwitcherTimer implements Runnable, View.OnAttachStateChangeListener {

  /**
   * Bound to the main looper, so next() runs on the UI thread whichever thread calls start.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final TipsTextSwitcher switcher;
  private final int intervalMs;

  public TextSwitcherTimer(TipsTextSwitcher switcher, int intervalMs) {
    this.switcher = switcher;
    this.intervalMs = intervalMs;
  }

  public void start() {
    switcher.addOnAttachStateChangeListener(this);
    // The first switch happens one full interval after start, not at once.
    handler.postDelayed(this, intervalMs);
  }

  @Override
  public void run() {
    switcher.next();
    // Reposting after each switch keeps the loop going.
    handler.postDelayed(this, intervalMs);
  }

  @Override
  public void onViewAttachedToWindow(View v) {
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    // Removing the queued run also stops the handler from holding the detached view.
    handler.removeCallbacks(this);
  }
}
