package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.alihb.activity.WXNormalAlipayRedpaperListActivity;

/**
 * Opens the list of red packets without the VIP see-through ones.
 */
class NormalHeaderClickListener implements View.OnClickListener {

  final WXCompanyRedpaperListFragment fragment;

  NormalHeaderClickListener(WXCompanyRedpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.openActivity(WXNormalAlipayRedpaperListActivity.class);
  }
}
