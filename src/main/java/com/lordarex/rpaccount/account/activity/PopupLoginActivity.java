/*
 * Shows a login dialog with QQ and WeChat buttons and an invite-code field. Each button is wired
 * to a click listener that receives this activity, the progress bar and the shared AccountManager.
 * Results from activities started during login are passed to LoginResultHandler.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lordarex.library.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.LoginResultHandler;
import com.maritan.libweixin.WeixinShareManager;

public class PopupLoginActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_dialog);
    View qqLogin = findViewById(R.id.account_login_qq);
    View wxLogin = findViewById(R.id.account_login_wx);
    EditText inviteCodeInput = (EditText) findViewById(R.id.login_invitecode);

    // With the WeChat app installed, only the WeChat button remains; the padding values are in
    // pixels.
    if (WeixinShareManager.getInstance().wxApi.isWXAppInstalled()) {
      qqLogin.setVisibility(View.GONE);
      wxLogin.setPadding(128, 8, 128, 8);
    }

    final ProgressBar progressBar = (ProgressBar) findViewById(R.id.login_progressbar);
    AccountManager loginManager = AccountManager.getInstance();
    // The invite-code field is hidden when the AccountManager says so, but the WeChat listener
    // still receives it.
    if (loginManager.shouldHideInviteCode()) {
      inviteCodeInput.setVisibility(View.GONE);
    }
    qqLogin.setOnClickListener(
        new QQLoginClickListener(this, progressBar, loginManager));
    wxLogin.setOnClickListener(
        new WeixinLoginClickListener(this, progressBar, inviteCodeInput, loginManager));
  }

  /**
   * A null or empty message falls back to the unknown_error string.
   */
  public void showToast(String message) {
    Toast.makeText(
        this,
        TextUtils.isEmpty(message) ? this.getString(R.string.unknown_error) : message,
        Toast.LENGTH_SHORT)
        .show();
  }

  final void performLogin(LoginPlatform lp,
      AccountManager loginManager) {
    // Only records the chosen platform with the AccountManager.
    loginManager.saveLoginPlatform(lp);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result is forwarded to LoginResultHandler whatever its request code.
    LoginResultHandler.handleActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }
}
