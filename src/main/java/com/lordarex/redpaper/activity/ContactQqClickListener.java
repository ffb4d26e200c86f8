/*
 * Shows a long message with a QQ contact, adding the user's UID when an account is available.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.alihb.application.WXConfigSingleton;

class ContactQqClickListener implements View.OnClickListener {

  final AdsActivity activity;

  ContactQqClickListener(AdsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The manager and its account are both checked before getUid is called, so a missing manager
    // or a logged-out user gets the message without a UID.
    if (WXConfigSingleton.getInstance().accountManager != null && WXConfigSingleton.getInstance()
        .accountManager.getAccount() != null) {
      activity.showLongMessage("请加QQ：123456789，描述问题,您的UID为"
          + WXConfigSingleton.getInstance().accountManager
              .getAccount().getUid());
    } else {
      activity.showLongMessage("请加QQ：123456789，描述问题");
    }

  }

}
