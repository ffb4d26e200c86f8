package com.lordarex.rpaccount.account.util;

import android.app.Activity;
import android.content.Intent;

import com.lordarex.rpaccount.account.activity.PopupLoginActivity;

/**
 * Opens the login popup; the caller gets requestCode {@link #REQUEST_LOGIN} with RESULT_OK once
 * the user is logged in.
 */
public class LoginLauncher {

  public static final int REQUEST_LOGIN = 10001;

  public static void startLogin(Activity activity) {
    activity.startActivityForResult(new Intent(activity, PopupLoginActivity.class), REQUEST_LOGIN);
  }
}
