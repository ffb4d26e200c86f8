/*
 * Shows the withdrawal order list layout in a MartianActivity, with a back button and the action
 * bar set up; it adds nothing else.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;

public class WithdrawOrderListActivity extends MartianActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.activity_withdraw_order_list);
    showBackButton(true);
    setupActionBar();
  }
}
