/*
 * Keeps one LoginPlatform in memory, loads it lazily from preferences on the first getUser and
 * writes it back on setUser. Login goes from WeixinLoginListener through UserInfoCallback to the
 * caller's UserCallback, and VIP refresh goes through VipStatusCallback to its AccountCallback.
 * Both flows call onLoading(true) first and leave onLoading(false) to those callbacks.
 */
package com.lordarex.alihb.application;

import android.content.Context;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.utils.PrefsHelper;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.LoginPlatform;

/**
 * Caches the current LoginPlatform, persists it through PrefsHelper, and starts Weixin login and VIP
 * status requests.
 */
public class UserSessionManager {

  /**
   * Receives the VIP status outcome of refreshVipStatus through VipStatusCallback.
   */
  public interface AccountCallback {
    public void onError(CommResultError error);

    public void onLoading(boolean isLoading);

    public void onStart();

    public void onSuccess(RPAccount account);
  }
  /**
   * Receives the outcome of loginWeixin through WeixinLoginListener and UserInfoCallback.
   */
  public interface UserCallback {
    public void onError(CommResultError error);

    public void onLoading(boolean isLoading);

    public void onStart();

    public void onSuccess(LoginPlatform user);
  }

  private static final String USER_INFO_KEY = "PREF_USER_INFO";

  private Context context;
  
  private LoginPlatform user = null;

  public UserSessionManager(Context context) {
    this.context = context;
  }

  public LoginPlatform getUser() {
    // A failed load leaves user null, so each call reads the preferences again until a saved user
    // exists.
    if (user == null) {
      loadUser();
    }
    return user;
  }

  /**
   * Replaces the cache with a fresh LoginPlatform loaded through the given context's prefs. It returns
   * null when nothing was loaded.
   */
  public LoginPlatform readUser(Context context) {
    user = null;
    if (user == null) {
      user = new LoginPlatform();
      if (PrefsHelper.loadObject(context, user)) {
        return user;
      }
    } else {
      return user;
    }

    user = null;
    return null;
  }

  /**
   * Puts both values on the task's parameters before running it in parallel; the result comes back
   * through VipStatusCallback.
   */
  public void refreshVipStatus(MartianActivity activity, Long deadline, Long vipStartTime, AccountCallback accountCallback) {
    accountCallback.onLoading(true);
    VipStatusCallback accountTask = new VipStatusCallback(this, activity, accountCallback);
    accountTask.getParams().setDeadline(deadline);
    accountTask.getParams().setVipStartTime(vipStartTime);
    accountTask.executeParallel();
  }

  public void loginWeixin(UserCallback userCallback) {
    userCallback.onLoading(true);
    WeixinShareManager.getInstance().startLogin(new WeixinLoginListener(this, userCallback));
  }

  /**
   * Sets uid to -1, the text fields to empty strings and gender to char 0, saves that record
   * through setUser and then drops the cache, so the next getUser reads preferences again.
   */
  public void logout() {
    user = getUser();
    if (user != null) {
      user.setUid(-1L);
      user.setToken("");
      user.setQQ_openid("");
      user.setProvince("");
      user.setNickname("");
      user.setCity("");
      user.setCountry("");
      user.setHeader("");
      user.setGender((char) 0);
      user.setEmail("");
      user.setMobile("");
      user.setUsername("");
      setUser(user);
      user = null;
    }
  }

  /**
   * Skipped when the cache is null, so setUser(null) writes nothing and the earlier saved record
   * stays.
   */
  private void persistUser() {
    if (user != null) {
      PrefsHelper.saveObject(context, user);
    }
  }

  /**
   * Gives PrefsHelper a fresh object to fill; if that fails the cache goes back to null and false
   * is returned.
   */
  private boolean loadUser() {
    user = new LoginPlatform();
    if (!PrefsHelper.loadObject(context, user)) {
      user = null;
      return false;
    }
    return true;
  }

  public void setUser(LoginPlatform u) {
    user = u;
    persistUser();
  }

  /**
   * Unlike setUser, this saves through the passed context rather than the stored one.
   */
  public void writeUser(Context context, LoginPlatform userEntry) {
    user = userEntry;
    PrefsHelper.saveObject(context, user);
  }
}
