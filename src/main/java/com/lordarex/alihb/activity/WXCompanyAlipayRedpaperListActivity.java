/*
 * Only sets the company red packet list layout on top of BaseRedpaperActivity and adds no other
 * code.
 */
package com.lordarex.alihb.activity;

import android.os.Bundle;

import com.lordarex.alihb.R;

public class WXCompanyAlipayRedpaperListActivity extends BaseRedpaperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_alipay_redpaper_list);
    }
}
