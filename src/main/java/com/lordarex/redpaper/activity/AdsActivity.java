/*
 * Shows the user's coin balance and a button that opens VIP for a configured coin price, with
 * complaint and help actions in the action bar. The balance comes from the cached account when
 * there is one; otherwise CoinSyncCallback refreshes it, but only for a logged-in user. Later
 * account-state changes and the refresh button start the same sync.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.fragment.CoinTaskFragment;

public class AdsActivity extends MartianActivity implements CoinTaskFragment.AccountListener {

  TextView coinsText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ads);
    showBackButton(true);

    View actionBar = findViewById(R.id.action_bar);
    TextView titleView= (TextView) actionBar.findViewById(R.id.tv_reading_title);
    titleView.setText("获取金币");

    TextView complain= (TextView) actionBar.findViewById(R.id.tv_complain);
    complain.setText("投诉");
    complain.setOnClickListener(new ContactQqClickListener(this));

    TextView help = (TextView)actionBar.findViewById(R.id.tv_help);
    help.setText("帮助");
    help.setOnClickListener(new TipClickListener(this));

    coinsText = (TextView) findViewById(R.id.ads_value);
    Button button = (Button) findViewById(R.id.ads_btn);
    // The label includes the vipCoins price read from the loaded config options.
    button.setText("开启VIP功能（" + WXConfigSingleton.getInstance().configManager.getOptions().vipCoins + "金币）");
    // Users who are already VIP never see the button, but its click listener is still attached
    // below.
    if (WXConfigSingleton.getInstance().isVip()) {
      button.setVisibility(View.GONE);
    }
    // With no account manager, nothing loads and the balance stays as the layout sets it. With a
    // manager but no cached account, a sync runs only if the user is logged in.
    if (WXConfigSingleton.getInstance().accountManager == null || WXConfigSingleton.getInstance().accountManager.getAccount() == null) {
      if (WXConfigSingleton.getInstance().accountManager != null
          && WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
        loadAccountData();
      }
    } else {
      coinsText.setText(WXConfigSingleton.getInstance().accountManager.getAccount().getCoins() + "");
    }
    button.setOnClickListener(new VipOpenClickListener(this));
  }

  /**
   * Called by the coin-task fragment through AccountListener; a logged-out state leaves the shown
   * balance unchanged.
   */
  @Override
  public void onAccountStateChanged() {
    if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      loadAccountData();
    }
  }

  public void onBackClick(View v) {
    finish();
  }

  public void onAccountRefreshClick(View v) {
    loadAccountData();
  }

  public void loadAccountData() {
    new CoinSyncCallback(this,this).executeParallel();
  }
}
