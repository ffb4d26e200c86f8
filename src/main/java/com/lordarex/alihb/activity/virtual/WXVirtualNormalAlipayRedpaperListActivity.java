/*
 * Shows the normal Alipay redpaper list layout inside a BackableActivity; the activity adds
 * nothing beyond setting that layout.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.BackableActivity;

public class WXVirtualNormalAlipayRedpaperListActivity extends BackableActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.activity_virtual_normal_alipay_redpaper_list);
  }
}
