/*
 * Holds a task detail activity for an auth callback whose success and failure handlers are both
 * empty, so an auth result changes nothing here.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.rpauth.auth.AuthHelper;

class AppwallTaskDetailCallback implements AuthHelper.AuthCallback {

  final MartianAppwallTaskDetailActivity activity;

  AppwallTaskDetailCallback(MartianAppwallTaskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAuthSuccess() {
  }

  @Override
  public void onAuthFailure() {
  }

}
