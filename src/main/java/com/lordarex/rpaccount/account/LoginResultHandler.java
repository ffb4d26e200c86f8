package com.lordarex.rpaccount.account;

import android.content.Context;
import android.content.Intent;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * What the login screens share: the sign-in SDK's activity results and the logged-in uid.
 */
public class LoginResultHandler {

  /** Hands the QQ app's answer (request 10104 and its kin) to the QQ SDK. */
  public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    QQAPIInstance.getInstance().setQQActivityResult(requestCode, resultCode, data);
  }

  /** The logged-in user's uid, or null. */
  public static Long getUserId(Context context) {
    LoginPlatform user = AccountManager.getInstance().getUser();
    return user == null ? null : user.getUid();
  }

  /** Steps of loading the account after a login. */
  public interface Callback {

    void onLoading(boolean loading);

    void onError(CommResultError error);

    void onAccount(RPAccount account);

    void onFinish();
  }
}
