package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.alihb.activity.WXVIPAlipayRedpaperListActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.redpaper.activity.AdsActivity;

/**
 * Opens the VIP red packet list for a VIP user, else the screen where VIP is opened.
 */
class VipHeaderClickListener implements View.OnClickListener {

  final WXCompanyRedpaperListFragment fragment;

  VipHeaderClickListener(WXCompanyRedpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (WXConfigSingleton.getInstance().isVip()) {
      fragment.openActivity(WXVIPAlipayRedpaperListActivity.class);
    } else {
      fragment.openActivity(AdsActivity.class);
    }
  }
}
