package com.lordarex.rpaccount.account;

import android.content.Context;

import com.lordarex.alihb.application.UserSessionManager;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.task.DataCallback;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.PrefsHelper;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;
import com.lordarex.rpaccount.account.task.auth.OpenVipTask;
import com.lordarex.rpaccount.account.task.auth.UpdateAccountInfoTask;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.response.MartianRPAccount;

/**
 * The session: the logged-in user, kept on the device by {@link UserSessionManager}, and the last
 * account the server sent.
 */
public class AccountManager {

  private static final String LOGGED_IN_BEFORE = "account_logged_in_before";

  private static AccountManager instance;

  private final Context context;
  private final UserSessionManager session;
  private RPAccount account;

  private AccountManager(Context context) {
    this.context = context;
    this.session = new UserSessionManager(context);
  }

  public static AccountManager getInstance() {
    if (instance == null || instance.context != ImageLoader.getInstance()) {
      instance = new AccountManager(ImageLoader.getInstance());
    }
    return instance;
  }

  /** The saved user, or null when nobody is logged in (a logged-out record has uid -1). */
  public LoginPlatform getUser() {
    LoginPlatform user = session.getUser();
    return user != null && user.getUid() != null && user.getUid() > 0 ? user : null;
  }

  public boolean isLoggedIn() {
    return getUser() != null;
  }

  public void saveLoginPlatform(LoginPlatform platform) {
    session.setUser(platform);
    PrefsHelper.putBoolean(context, LOGGED_IN_BEFORE, true);
    if (pendingLogin != null) {
      loadAccount(pendingLoginActivity, pendingLogin);
      pendingLogin = null;
      pendingLoginActivity = null;
    }
  }

  /** An invite code counts only for the first login on this device. */
  public boolean shouldHideInviteCode() {
    return PrefsHelper.getBoolean(context, LOGGED_IN_BEFORE, false);
  }

  /** Forgets the user and the account. */
  public void logout() {
    session.logout();
    account = null;
  }

  public RPAccount getAccount() {
    return account;
  }

  public void setAccount(RPAccount account) {
    this.account = account;
  }

  /** Keeps the money of an account that a withdraw screen loaded. */
  public void saveMartianAccount(MartianRPAccount martianAccount) {
    if (account != null) {
      account.setMoney(martianAccount.getMoney());
    }
  }

  /** Loads the account from the server; without a user the listener hears onNoAccount. */
  public void syncAccount(MartianActivity activity, final AccountHelper.OnAccountListener listener) {
    if (!isLoggedIn()) {
      listener.onNoAccount();
      return;
    }
    new GetRPAccountTask(activity) {
      @Override
      public void onDataReceived(Object data) {
        listener.onAccountLoaded((RPAccount) data);
      }

      @Override
      protected void onResultError(CommResultError error) {
        listener.onError(error);
      }

      @Override
      protected void showLoading(boolean show) {
        listener.onLoading(show);
      }
    }.executeParallel();
  }

  /** Saves the nickname and gender ('M', 'F' or 'O'); the callback gets the updated user. */
  @SuppressWarnings("unchecked")
  public void updateAccountInfo(MartianActivity activity, String nickname, Character gender,
      final DataCallback callback) {
    UpdateAccountInfoTask task = new UpdateAccountInfoTask() {
      @Override
      public boolean onPreDataRecieved(Object data) {
        return !callback.onPreDataRecieved(data);
      }

      @Override
      public void onDataReceived(Object data) {
        callback.onDataReceived(data);
      }

      @Override
      protected void onResultError(CommResultError error) {
        callback.onResultError(error);
      }

      @Override
      protected void showLoading(boolean show) {
        callback.onLoading(show);
      }
    };
    task.getParams().setNickname(nickname);
    task.getParams().setGender(gender);
    task.executeParallel();
  }

  // Red packet screens: logging in for a callback and buying VIP with coins.

  /** What a login or a VIP purchase reports: its progress, the account it ends with, or the error. */
  public interface AccountCallback {
    void onLoading(boolean loading);

    void onSuccess(RPAccount account);

    void onResultError(CommResultError error);

    /** The login screen opens. */
    default void onStart() {
    }

    default void onCancel() {
    }
  }

  private AccountCallback pendingLogin;
  private MartianActivity pendingLoginActivity;

  /**
   * Opens the login screen; once the user logs in, the account is loaded for the callback. A
   * logged-in user's account is loaded at once.
   */
  public void login(MartianActivity activity, AccountCallback callback) {
    if (isLoggedIn()) {
      loadAccount(activity, callback);
      return;
    }
    pendingLogin = callback;
    pendingLoginActivity = activity;
    callback.onStart();
    LoginLauncher.startLogin(activity);
  }

  private void loadAccount(MartianActivity activity, final AccountCallback callback) {
    new GetRPAccountTask(activity) {
      @Override
      public void onDataReceived(Object data) {
        callback.onSuccess((RPAccount) data);
      }

      @Override
      protected void onResultError(CommResultError error) {
        callback.onResultError(error);
      }

      @Override
      protected void showLoading(boolean show) {
        callback.onLoading(show);
      }
    }.executeParallel();
  }

  /** Buys VIP with the user's coins at the backend; too few coins fail with code 3001. */
  public void openVip(MartianActivity activity, final AccountCallback callback) {
    new OpenVipTask() {
      @Override
      public void onDataReceived(Object data) {
        callback.onSuccess((RPAccount) data);
      }

      @Override
      protected void onResultError(CommResultError error) {
        callback.onResultError(error);
      }

      @Override
      protected void showLoading(boolean show) {
        callback.onLoading(show);
      }
    }.executeParallel();
  }
}
