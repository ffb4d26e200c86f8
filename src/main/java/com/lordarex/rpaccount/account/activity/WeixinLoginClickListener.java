/*
 * Starts a login through WeixinShareManager when clicked. When the input holds text, that text is
 * parsed as a Long inviter id and a WeixinLoginWithIdListener is used; otherwise a
 * WeixinLoginListener is used.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.rpaccount.account.AccountManager;
import com.ta.utdid2.android.utils.StringUtils;

class WeixinLoginClickListener implements View.OnClickListener {

  final PopupLoginActivity activity;

  final ProgressBar progressBar;

  final EditText input;

  final AccountManager accountManager;

  WeixinLoginClickListener(PopupLoginActivity activity, ProgressBar progressBar, EditText text, AccountManager accountManager) {
    this.activity = activity;
    this.progressBar = progressBar;
    this.input = text;
    this.accountManager = accountManager;
  }

  @Override
  public void onClick(View view) {
    // The progress bar is shown before either branch starts a login.
    progressBar.setVisibility(View.VISIBLE);
    if (input != null && !StringUtils.isEmpty(input.getText().toString())) {
      // For example, "123" gives an inviter of 123, while "12a" throws NumberFormatException,
      // which is caught and leaves inviter null.
      Long inviter = null;
      try {
        inviter = Long.parseLong(input.getText().toString());
      } catch (NumberFormatException e) {
      }
      // unparsable input falls back to 0
      inviter = inviter == null ? 0 : inviter;
      WeixinShareManager.getInstance().startLogin(new WeixinLoginWithIdListener(this, inviter));
    } else {
      WeixinShareManager.getInstance().startLogin(new WeixinLoginListener(this));
    }
  }
}
