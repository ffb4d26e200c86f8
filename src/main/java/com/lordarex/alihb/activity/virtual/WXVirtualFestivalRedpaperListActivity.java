/*
 * Back-navigable screen that only inflates the festival red packet list layout on top of
 * BackableActivity.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.BackableActivity;

public class WXVirtualFestivalRedpaperListActivity extends BackableActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_virtual_festival_redpaper_list);
  }

}
