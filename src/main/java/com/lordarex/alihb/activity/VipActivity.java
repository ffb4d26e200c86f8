/*
 * Lets the user trade coins for VIP time. Each of four plan buttons calls openVip with a coin cost
 * and a day count. The coin balance on screen is read again from CoinManager on every resume, so
 * it reflects coins spent elsewhere. Umeng session tracking is paired across onResume and onPause.
 */
package com.lordarex.alihb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.CoinManager;
import com.lordarex.apptask.util.DialogUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.alihb.analytics.EventTracker;
import com.umeng.analytics.MobclickAgent;

public class VipActivity extends MartianActivity {

  private TextView myCoins;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_vip);
    this.showBackButton(true);
    myCoins = (TextView) this.findViewById(R.id.rp_mycoins);
    myCoins.setText("" + CoinManager.getCoins(this) + ")");
  }
  
  @Override
  public void onResume() {
    super.onResume();
    myCoins.setText("" + CoinManager.getCoins(this));
    MobclickAgent.onResume(this);
  }
  

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  
  public void onBackClick(View v) {
    finish();
  }

  public void onMonthClick(View v) {
    // The first argument is the coin cost, not a month count, so this plan spends 30 coins for 92
    // days.
    openVip(30, 92);
  }

  public void onSeasonClick(View v) {
    openVip(50, 183);
  }

  public void onHalfyearClick(View v) {
    openVip(60, 279);
  }

  public void onYearClick(View v) {
    openVip(90, 365);
  }

  // Spends the plan's coins and, on success, extends VIP by the given number of days
  public void openVip(final int months, final int days) {
    // When consumeCoins returns false, no VIP days are set and the failure dialog is shown
    // instead.
    if (CoinManager.consumeCoins(this, months)) {
      showMessage("VIP功能开启成功！");
      long typee = WXConfigSingleton.getInstance().getDualVipTime(this);
      // The dual_vip_type event is logged only when getDualVipTime already returns a positive
      // value.
      if (typee > 0) {
        EventTracker.logEvent(this, "dual_vip_type", "" + months);
      }
      WXConfigSingleton.getInstance().setVipDays(days);
      DialogUtils.show(this, new VipSuccessListener(this));
      EventTracker.logEvent(this, "vip_type", "" + months);
    } else {
      DialogUtils.show(this, new VipFailedListener(this));
    }
  }
}
