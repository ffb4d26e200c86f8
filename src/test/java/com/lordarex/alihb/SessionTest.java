/*
 * Checks the feedback screen's send path and how AccountManager and UserSessionManager report back
 * to their listeners, under Robolectric against the test backend. Heard implements the three
 * listener interfaces and records the arguments of the result callbacks in arrival order, so a
 * test reads the latest result through last(). The account calls need a hosting MartianActivity,
 * which host() builds from a real screen.
 */
package com.lordarex.alihb;

import android.widget.EditText;

import com.lordarex.alihb.application.UserSessionManager;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libtps.UmengConversation;
import com.lordarex.rpaccount.account.AccountHelper;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.server.User;
import com.umeng.fb.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback, and the account and session refresh the screens share. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends BackendTestBase {

  /** Records what the account listeners hear. */
  static class Heard implements AccountHelper.OnAccountListener, UserSessionManager.AccountCallback,
      UserSessionManager.UserCallback {
    /**
     * Holds accounts, login platforms, errors and the marker "none" in arrival order; each test
     * casts the last one to the type it expects.
     */
    final List<Object> events = new ArrayList<>();

    @Override public void onAccountLoaded(RPAccount account) { events.add(account); }
    @Override public void onSuccess(RPAccount account) { events.add(account); }
    @Override public void onSuccess(LoginPlatform user) { events.add(user); }
    @Override public void onError(CommResultError error) { events.add(error); }
    @Override public void onNoAccount() { events.add("none"); }
    @Override public void onStart() { }
    @Override public void onLoading(boolean loading) { }

    Object last() throws Exception {
      // Waits for at least one event and returns the newest; earlier events of a reused Heard stay
      // in the list.
      await(() -> !events.isEmpty());
      return events.get(events.size() - 1);
    }
  }

  private static MartianActivity host() {
    return Robolectric.buildActivity(WeixinGroupActivity.class).setup().get();
  }

  @Test
  public void feedbackReplyIsSentThroughTheConversation() {
    UmengConversation screen = Robolectric.buildActivity(UmengConversation.class).setup().get();
    ((EditText) screen.findViewById(com.lordarex.libtps.R.id.umeng_fb_replyContent)).setText("红包抢不到");
    ((EditText) screen.findViewById(com.lordarex.libtps.R.id.umeng_fb_contactInfo)).setText("12345");
    // The send button is checked only after both the reply and the contact fields are filled.
    assertTrue(screen.findViewById(com.lordarex.libtps.R.id.edit_imbt).isEnabled());
    screen.findViewById(com.lordarex.libtps.R.id.edit_imbt).performClick();
    List<String> replies = new k(screen).b().getReplies();
    // The stored reply is the text with the contact information appended, as the expected string
    // spells out.
    assertEquals("红包抢不到（联系方式：12345）", replies.get(replies.size() - 1));
    assertEquals("反馈已发送，谢谢！", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void syncAccountLoadsTheAccountOrSaysThereIsNone() throws Exception {
    Heard heard = new Heard();
    AccountManager.getInstance().syncAccount(host(), heard);
    // With no one logged in, syncAccount answers through onNoAccount.
    assertEquals("none", heard.last());

    loginAs(seedUser());
    AccountManager.getInstance().syncAccount(host(), heard);
    // The same Heard already holds "none", so the test waits for a second event; otherwise last()
    // could return the old marker.
    await(() -> heard.events.size() == 2);
    assertEquals(1250, ((RPAccount) heard.last()).getMoney());
  }

  @Test
  public void missingTokenGetsTheNotLoggedInError() throws Exception {
    // A platform with a uid but no token is saved, and the backend answers the sync with error
    // code 1.
    User user = server.users().create("无令牌", null);
    LoginPlatform platform = new LoginPlatform();
    platform.setUid(user.uid);
    AccountManager.getInstance().saveLoginPlatform(platform);
    Heard heard = new Heard();
    AccountManager.getInstance().syncAccount(host(), heard);
    assertEquals(1, ((CommResultError) heard.last()).getErrorCode());
  }

  @Test
  public void vipStatusAndWeixinLoginOfTheSessionManager() throws Exception {
    User user = server.users().create("VIP", null);
    LoginPlatform platform = new LoginPlatform();
    platform.setUid(user.uid);
    platform.setToken(user.token);
    AccountManager.getInstance().saveLoginPlatform(platform);
    UserSessionManager session = new UserSessionManager(host());
    Heard heard = new Heard();
    // The deadline is one day ahead, since 86400000 ms make 24 hours.
    long deadline = System.currentTimeMillis() + 86400000L;
    session.refreshVipStatus(host(), deadline, System.currentTimeMillis(), heard);
    assertEquals(1, ((RPAccount) heard.last()).getIsVip());
    // The backend records the same deadline that was passed to refreshVipStatus.
    assertEquals(Long.valueOf(deadline), user.account.deadline);

    Heard login = new Heard();
    session.loginWeixin(login);
    LoginPlatform weixin = (LoginPlatform) login.last();
    // The login hands back a platform whose token matches the backend's record for that uid.
    assertEquals(weixin.getToken(), server.users().find(weixin.getUid()).token);
  }
}
