/*
 * A long click clears the static ImageLoader.enabled flag and returns true, which consumes the
 * event so no regular click follows.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.common.ImageLoader;

class MainLongClickListener implements View.OnLongClickListener {

  final MainActivity activity;

  MainLongClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View v) {
    ImageLoader.enabled = false;
    return true;
  }
  
}
