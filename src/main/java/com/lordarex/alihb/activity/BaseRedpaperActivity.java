package com.lordarex.alihb.activity;

import android.view.View;

import com.lordarex.redpaper.activity.BackableActivity;

/**
 * Base of the older red-packet screens: back navigation, also from a layout's back view.
 */
public class BaseRedpaperActivity extends BackableActivity {

  public void onBackClick(View view) {
    finish();
  }
}
