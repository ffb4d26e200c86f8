/* Stand-in for the app maker's wrapper over Baidu push (see PushManager). */
package com.lordarex.libpush;

public class BaiduPushManager extends PushManager {

  public static final String TEST_TOKEN = "test_baidu_push_token";

  private static final BaiduPushManager instance = new BaiduPushManager();

  private BaiduPushManager() {
    super(TEST_TOKEN);
  }

  public static BaiduPushManager getInstance() {
    return instance;
  }
}
