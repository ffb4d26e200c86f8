/*
 * Back-navigable screen that adds nothing beyond inflating the company Alipay red packet list
 * layout on top of BackableActivity.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.BackableActivity;

public class WXVirtualCompanyAlipayRedpaperListActivity extends BackableActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_virtual_company_alipay_redpaper_list);
  }

}
