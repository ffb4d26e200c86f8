/*
 * Auth callback for the withdraw order list: on success it makes two calls on b_2, first a with a
 * new h_2, then c with the activity given at construction.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpauth.auth.AuthHelper;

class AuthResultCallback implements AuthHelper.AuthCallback {
  final WithdrawOrderListFragment fragment;
  final MartianActivity activity;
  
  AuthResultCallback(WithdrawOrderListFragment fragment,
      MartianActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onAuthSuccess() {
    org.a.a.b_2.a(new org.a.a.h_2());
    org.a.a.b_2.c(activity);
  }
  
  @Override
  public void onAuthFailure() {
  }
}
