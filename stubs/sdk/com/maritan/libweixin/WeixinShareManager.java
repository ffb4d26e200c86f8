/*
 * Stand-in for the app maker's WeChat wrapper (share and login over the WeChat OpenSDK). Here
 * WeChat counts as installed unless a test has called setInstalledForTests(false), and a login
 * completes at once with a fixed test code, which the app then exchanges at its backend.
 */
package com.maritan.libweixin;

public class WeixinShareManager extends WeixinShareHelper {

  private static final WeixinShareManager INSTANCE = new WeixinShareManager();

  public final WeixinApi wxApi = new WeixinApi();

  public static WeixinShareManager getInstance() {
    return INSTANCE;
  }

  public void startLogin(LoginListener listener) {
    listener.onLoginSuccess("test_wx_code");
  }

  /** The WeChat app as the SDK sees it. */
  public static class WeixinApi {

    private static boolean installed = true;

    /** Test hook: makes WeChat count as installed (true) or not (false). */
    public static void setInstalledForTests(boolean wxInstalled) {
      installed = wxInstalled;
    }

    public boolean isWXAppInstalled() {
      return installed;
    }
  }

  public interface LoginListener {

    void onLoginSuccess(String code);

    void onLoginError(String errorMsg);

    void onLoginCancelled();
  }
}
