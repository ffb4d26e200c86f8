/*
 * Logs the user out from the popup on AccountDetailActivity and returns RESULT_OK to the caller.
 */
package com.lordarex.redpaper.activity;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.alihb.application.WXConfigSingleton;

class LogoutClickListener implements View.OnClickListener {
  final AccountDetailActivity activity;
  final PopupWindow popup;
  
  LogoutClickListener(AccountDetailActivity activity, PopupWindow popup) {
    this.activity = activity;
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    // The popup is dismissed before the activity finishes, so it does not outlive the activity's
    // window.
    popup.dismiss();
    WXConfigSingleton.getInstance().accountManager.logout();
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
