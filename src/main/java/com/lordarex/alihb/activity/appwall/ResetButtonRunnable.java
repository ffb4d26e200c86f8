/*
 * Greys out the detail activity's action button and makes it unclickable. It reaches the activity
 * through the TaskDownloadListener that posts it, and it must run on the UI thread.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.alihb.R;

class ResetButtonRunnable implements Runnable {
  final TaskDownloadListener parent;
  ResetButtonRunnable(TaskDownloadListener listener) {
    parent = listener;
  }

  @Override
  public void run() {
    parent.activity.actionButton.setText("");
    parent.activity.actionButton.setBackgroundResource(R.drawable.border_button_grey);
    parent.activity.actionButton.setClickable(false);
  }
}
