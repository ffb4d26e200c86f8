/*
 * Click handler that moves the guide screen on to the main screen by calling enterMain on its
 * activity.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

class GuideFinishClickListener implements View.OnClickListener {
  final GuideActivity activity;

  GuideFinishClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.enterMain();
  }
}
