/*
 * Screen that only sets its layout and a back-enabled action bar, with no logic of its own.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;

import com.lordarex.alihb.R;

/**
 * The Class AccountMoneyDetailListActivity.
 */
public class AccountMoneyDetailListActivity extends BackableActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_detail_list);
		showBackButton(true);
		setupActionBar();
	}
}
