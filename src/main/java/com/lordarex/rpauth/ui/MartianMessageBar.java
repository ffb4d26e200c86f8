package com.lordarex.rpauth.ui;

import android.app.Activity;

/**
 * A message bar of an activity. Callers only create it.
 */
public class MartianMessageBar {

  public MartianMessageBar(Activity activity) {
  }
}
