/*
 * Company red packet detail screen that fills in VirtualCompanyRedpaperDetailActivity's hooks:
 * routing a grab result to the grabbed-detail or users-list screen, opening the users list, VIP
 * gating of grabs, and login through WXConfigSingleton's account manager. Its routing and VIP
 * rules are the same as the Alipay detail activity's, but every activity result is passed straight
 * to the base class.
 */
package com.lordarex.alihb.activity.virtual;

import android.content.Intent;
import android.os.Bundle;

import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.activity.VirtualCompanyRedpaperDetailActivity;

public class WXVirtualCompanyRedpaperDetailActivity extends VirtualCompanyRedpaperDetailActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
}

  @Override
  public void openRedpaperResult(long vrid, int money) {
    // A positive amount opens the grabbed-detail screen for a result with request code 888; zero
    // or less opens the users list, which also receives the amount.
    if (money > 0) {
      openActivityForResult(WXVirtualGrabedRedpaperDetailActivity.class,
          GrabedRedpaperDetailActivity.createBundle(vrid, money), 888);
    } else {
      openActivity(WXVirtualRedpaperUsersListActivity.class, RedpaperUsersListActivity.createBundle(vrid, money));
    }
  }

  @Override
  public void openRedpaperUsersList(long vrid) {
    openActivity(WXVirtualRedpaperUsersListActivity.class, RedpaperUsersListActivity.createBundle(vrid));
  }

  @Override
  public Boolean checkVipRequired(int numBlur) {
  	// Returns true only for numBlur 1 or 4 without VIP, after showing a prompt and opening
  	// AdsActivity; every other value passes.
  	Boolean ret = false;
  	 if ((numBlur == 1 || numBlur == 4) &&!WXConfigSingleton.getInstance().isVip()) {
       showMessage("开通VIP才能抢哦~");
       openActivity(AdsActivity.class);
       ret = true;
   }	 
    return ret;
  }

@Override
public void requestLogin() {
  // Without an account manager the login request does nothing.
  if (WXConfigSingleton.getInstance().accountManager != null) {
    WXConfigSingleton.getInstance().accountManager.login(WXVirtualCompanyRedpaperDetailActivity.this,
        new CompanyDetailAccountListener(this));
  }
}
}
