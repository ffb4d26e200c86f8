/* Stand-in for the app maker's wrapper over Xiaomi push (see PushManager). */
package com.lordarex.mipush;

import com.lordarex.libpush.PushManager;

public class MiPushManager extends PushManager {

  public static final String TEST_TOKEN = "test_mi_push_token";

  private static final MiPushManager instance = new MiPushManager();

  private MiPushManager() {
    super(TEST_TOKEN);
  }

  public static MiPushManager getInstance() {
    return instance;
  }
}
