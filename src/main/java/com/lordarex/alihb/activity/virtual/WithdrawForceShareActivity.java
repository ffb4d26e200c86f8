/*
 * Shows a withdrawal amount and asks the user to share before leaving. The withdrawal id and
 * amount come from the launching intent, or from saved state after recreation, and
 * onSaveInstanceState stores them again. The share button passes text and the withdrawal id to
 * shareToWeixin on WXConfigSingleton. Each onResume asks whether that id has been shared and
 * closes the screen with a message once it has.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpauth.util.DateFormatter;

public class WithdrawForceShareActivity extends MartianActivity {
  /**
   * Stays 0 when the intent carries no id extra; it is passed as-is to shareToWeixin and isShared.
   */
  private long withdrawId = 0L;
  private TextView moneyView;
  private int shareMoney = 0;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The intent extras and the saved state use the same keys, so onCreate reads both sources by
    // the same names.
    outState.putLong("INTENT_WITHDRAW_FORCE_SHARE", withdrawId);
    outState.putInt("INTENT_WITHDRAW_SHARE_MONEY", shareMoney);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_force_share);
    setStatusBarColor(getResources().getColor(R.color.theme_light_red), false);
    if (savedInstanceState != null) {
      withdrawId = savedInstanceState.getLong("INTENT_WITHDRAW_FORCE_SHARE");
      shareMoney = savedInstanceState.getInt("INTENT_WITHDRAW_SHARE_MONEY");
    } else {
      withdrawId = getIntent().getLongExtra("INTENT_WITHDRAW_FORCE_SHARE", 0);
      shareMoney = getIntent().getIntExtra("INTENT_WITHDRAW_SHARE_MONEY", 0);
    }
    // finish() does not return early, so the views below are still set up for a zero or negative
    // amount while the activity closes.
    if (shareMoney <= 0) {
      finish();
    }
    View actionBar = findViewById(R.id.action_bar);
    TextView title = (TextView) actionBar
        .findViewById(R.id.tv_reading_title);
    title.setText("分享现金红包");
    moneyView = (TextView) findViewById(R.id.wx_withdraw_money);
    // The amount is formatted by DateFormatter.formatMoney before display.
    moneyView.setText("提现金额： " + DateFormatter.formatMoney(shareMoney) + "元");
  }

  public void onWeixinShareClick(View view) {
    // A positive amount names the sum; a zero or negative amount uses the wording without a sum.
    if (shareMoney > 0) {
      WXConfigSingleton.getInstance()
          .shareToWeixin("我在【" + getString(R.string.app_name) + "】" + "提现"
              + DateFormatter.formatMoney(shareMoney)
              + "元现金，你也快来一起抢吧！！！", withdrawId);
    } else {
      WXConfigSingleton.getInstance().shareToWeixin(
          "我在【" + getString(R.string.app_name) + "】"
              + "抢千元现金红包，成功提现，你也快来一起抢吧！！！",
          withdrawId);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Checked on every resume, including the first, so returning from sharing closes the screen
    // once isShared reports the id.
    if (WXConfigSingleton.getInstance().isShared(withdrawId)) {
      showMessage("分享成功，提现审核加速中");

      finish();
    }
  }

  public void onBackClick(View view) {
    finish();
  }
}
