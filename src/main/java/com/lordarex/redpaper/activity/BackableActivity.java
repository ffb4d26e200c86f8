/*
 * Base activity whose only addition is showing the back button on creation.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;

import com.lordarex.libmars.activity.MartianActivity;

public class BackableActivity extends MartianActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showBackButton(true);
  }
}
