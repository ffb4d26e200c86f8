/*
 * Stand-in for the app maker's wrapper over the QQ SDK (QQ login and Qzone share). Here nothing
 * leaves the device: login completes at once with a fixed test identity, the user info is a
 * fixed test profile, and a QQ or Qzone share is reported done.
 */
package com.lordarex.libqq;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class QQAPIInstance {

  private static final QQAPIInstance INSTANCE = new QQAPIInstance();

  public static QQAPIInstance getInstance() {
    return INSTANCE;
  }

  /** Would hand the QQ app's answer to the SDK; the stand-in never opens the QQ app. */
  public void setQQActivityResult(int requestCode, int resultCode, Intent data) {
  }

  public void startLogin(Activity activity, OnLoginListener listener) {
    QQAuth auth = new QQAuth();
    auth.openid = "test_qq_openid";
    auth.access_token = "test_qq_access_token";
    auth.pf = "test_qq_pf";
    listener.onLoginSuccess(auth);
  }

  public void getUserInfo(Activity activity, QQUserInfoReceiver receiver) {
    receiver.onUserInfoReceived(new QQUserInfo("QQ测试用户", "男", "", "深圳", "广东", "中国"));
  }

  public void startQQShare(Activity activity, String title, String desc, String targetUrl,
      String imageUrl, QQShareReceiver receiver) {
    receiver.onShareSuccessed("");
  }

  public void startQzoneShare(Activity activity, String title, String desc, String targetUrl,
      ArrayList<String> imageUrls, QQShareReceiver receiver) {
    receiver.onShareSuccessed("");
  }

  public interface OnLoginListener {

    void onLoginSuccess(QQAuth auth);

    void onLoginCancelled();

    void onLoginError(int errorCode, String errorMsg);
  }

  public interface QQUserInfoReceiver {

    void onUserInfoReceived(QQUserInfo userInfo);

    void onCancelled();

    void onErrorReceived(int errorCode, String errorMsg);
  }

  public interface QQShareReceiver {

    void onShareSuccessed(String state);

    void onCancelled();

    void onShareError(int errorCode, String state);
  }
}
