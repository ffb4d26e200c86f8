/*
 * Robolectric tests that drive the login popup against the backend from BackendTestBase. The
 * launcher test checks the request that opens the popup. The two platform tests click a login
 * button through the shared login helper, then compare the session the account manager keeps with
 * the user record the backend stores. The QQ test turns the WeChat-installed flag off, and the
 * @After method turns it back on after every test, so later tests start with WeChat available.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.library.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.server.User;
import com.maritan.libweixin.WeixinShareManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login launcher, QQ and WeChat login through the popup, the session they leave. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestBase {

  /** Opens the popup, clicks the button (after typing the invite code) and waits for it to close. */
  private static PopupLoginActivity login(int button, String inviteCode) throws Exception {
    PopupLoginActivity popup = Robolectric.buildActivity(PopupLoginActivity.class).setup().get();
    // The invite code is typed only when one is given; on a later login the field is GONE, so
    // callers pass null there.
    if (inviteCode != null) {
      ((EditText) popup.findViewById(R.id.login_invitecode)).setText(inviteCode);
    }
    // Checking visibility first makes a hidden platform button fail here rather than be clicked
    // although a user could not reach it; QQ is offered only without WeChat.
    assertEquals(View.VISIBLE, popup.findViewById(button).getVisibility());
    popup.findViewById(button).performClick();
    // Returns once the popup is finishing, so the caller can read its result code right away.
    await(popup::isFinishing);
    return popup;
  }

  @Test
  public void launcherOpensThePopupForRequest10001() {
    Activity host = Robolectric.buildActivity(WeixinGroupActivity.class).setup().get();
    LoginLauncher.startLogin(host);
    ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(PopupLoginActivity.class.getName(), started.intent.getComponent().getClassName());
    // startLogin must start the popup for a result with request code 10001; the mine tab test
    // expects the same code.
    assertEquals(10001, started.requestCode);
  }

  @Test
  public void weixinLoginCreatesTheUserOnceAndKeepsItsInviter() throws Exception {
    // The test relies on starting with no logged-in user, so the WeChat login below is a first
    // one.
    assertNull(AccountManager.getInstance().getUser());
    PopupLoginActivity popup = login(R.id.account_login_wx, "10001");
    assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
    LoginPlatform user = WXConfigSingleton.getInstance().accountManager.getUser();
    // The session holds the uid as a number, but the backend lookup takes it as a string together
    // with the token.
    User backend = server.users().find(String.valueOf(user.getUid()), user.getToken());
    // The typed invite code "10001" ends up as inviter 10001, stored as a Long on the backend
    // user.
    assertEquals(Long.valueOf(10001), backend.inviter);
    assertEquals("微信用户", user.getNickname());

    // The next login on this device finds the same user and no longer offers the invite code.
    PopupLoginActivity again = Robolectric.buildActivity(PopupLoginActivity.class).setup().get();
    assertEquals(View.GONE, again.findViewById(R.id.login_invitecode).getVisibility());
    login(R.id.account_login_wx, null);
    // The same uid and token mean the second WeChat login reused the user created above and did
    // not make another.
    assertEquals(user.getUid(), AccountManager.getInstance().getUser().getUid());
    assertEquals(user.getToken(), AccountManager.getInstance().getUser().getToken());
  }

  @After
  public void weixinInstalledAgain() {
    // Runs after every test and undoes the switch-off in qqLoginSavesTheQqProfile, so the flag
    // does not leak into later tests.
    WeixinShareManager.WeixinApi.setInstalledForTests(true);
  }

  @Test
  public void qqLoginSavesTheQqProfile() throws Exception {
    // Without WeChat on the phone the popup offers QQ.
    WeixinShareManager.WeixinApi.setInstalledForTests(false);
    PopupLoginActivity popup = login(R.id.account_login_qq, null);
    assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
    LoginPlatform user = AccountManager.getInstance().getUser();
    assertEquals("QQ测试用户", user.getNickname());
    assertEquals(Character.valueOf('M'), user.getGender());
    // The openid is checked on the backend record, not in the session, which shows that the login
    // passed it on to the server.
    assertEquals("test_qq_openid",
        server.users().find(String.valueOf(user.getUid()), user.getToken()).qq_openid);
    assertTrue(AccountManager.getInstance().isLoggedIn());
  }
}
