/*
 * Shows the redpaper app task layout inside a BackableActivity and turns on its back button; it
 * adds nothing else.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.BackableActivity;

public class WXVirtualRedpaperAppTaskActivity extends BackableActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.activity_virtual_redpaper_app_task);
    showBackButton(true);
  }

}
