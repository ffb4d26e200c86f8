/*
 * When the countdown set up by MainVirtualRedpaperCallback ends, it hides the countdown and shows
 * the same open-now grab text used for a red paper that has already started.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libmars.widget.CountdownTextView;

class MainCountdownFinishListener implements CountdownTextView.OnCountDownFinishListener {

  final MainVirtualRedpaperCallback parent;

  MainCountdownFinishListener(MainVirtualRedpaperCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onCountDownFinish(CountdownTextView view) {
    parent.activity.setCountdownVisible(false);
    parent.activity.grabDescView.setText("开抢中，点击立抢");
  }

}
