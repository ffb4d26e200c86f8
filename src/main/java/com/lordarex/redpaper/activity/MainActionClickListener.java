/*
 * Click listener that calls MainActivity.openDetail whenever the bound view is clicked.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {

  final MainActivity activity;

  MainActionClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openDetail();
  }

}
