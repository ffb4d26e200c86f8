package com.lordarex.rpaccount.account;

import android.content.Context;

import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.PrefsHelper;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * The session: the logged-in user, kept in the app's prefs, and the last account the server sent.
 */
public class AccountManager {

  private static AccountManager instance;

  private final Context context;
  private LoginPlatform user;
  private RPAccount account;

  private AccountManager(Context context) {
    this.context = context;
  }

  public static AccountManager getInstance() {
    if (instance == null || instance.context != ImageLoader.getInstance()) {
      instance = new AccountManager(ImageLoader.getInstance());
    }
    return instance;
  }

  /** The saved user, or null when nobody is logged in. */
  public LoginPlatform getUser() {
    if (user == null) {
      LoginPlatform saved = new LoginPlatform();
      if (PrefsHelper.loadObject(context, saved) && saved.getUid() != null) {
        user = saved;
      }
    }
    return user;
  }

  public boolean isLoggedIn() {
    return getUser() != null;
  }

  public void saveLoginPlatform(LoginPlatform platform) {
    user = platform;
    PrefsHelper.saveObject(context, platform);
  }

  public RPAccount getAccount() {
    return account;
  }

  public void setAccount(RPAccount account) {
    this.account = account;
  }
}
