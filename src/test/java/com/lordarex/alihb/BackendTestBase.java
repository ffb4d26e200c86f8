package com.lordarex.alihb;

import android.os.Looper;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.server.BackendServer;
import com.lordarex.server.User;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/**
 * Starts the backend replacement on a free port and points the app's server setting at it.
 */
public abstract class BackendTestBase {

  protected static BackendServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = BackendServer.start(0);
    System.setProperty("alihb.server", server.getUrl());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  /** Logs the app in as this backend user, as the login screens do. */
  protected static void loginAs(User user) {
    LoginPlatform platform = new LoginPlatform();
    platform.setUid(user.uid);
    platform.setToken(user.token);
    platform.setNickname(user.nickname);
    WXConfigSingleton.getInstance().accountManager.saveLoginPlatform(platform);
  }

  protected static User seedUser() {
    return server.users().find("10001", "seed-token-10001");
  }

  /** Runs the main looper until the condition holds (background work posts its results there). */
  protected static void await(Callable<Boolean> done) throws Exception {
    long end = System.currentTimeMillis() + 30000;
    while (!done.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
  }
}
