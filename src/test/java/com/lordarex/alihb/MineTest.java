/*
 * Robolectric tests for the account screens: the mine tab fragment hosted in a group activity, the
 * older account page, settings and VIP settings, each checked against a user seeded on the test
 * backend. Screens are built directly and clicked. The tests then read what the screens started
 * from the shadow activity's queue of started intents, or what they toasted, copied or stored in
 * the config singleton. The helpers turn a started intent into a class and attach the mine tab so
 * that its view exists before any assertion.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lordarex.alihb.activity.SettingActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.fragment.AccountFragment;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libtps.UmengConversation;
import com.lordarex.redpaper.activity.AccountActivity;
import com.lordarex.redpaper.activity.VipSettingActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.server.User;
import com.umeng.fb.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, the older account page and settings, VIP settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends BackendTestBase {

  /**
   * Reads a TextView's text as a String; a ClassCastException results if the id names a view of
   * another type.
   */
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Pops the next started intent and gives null when nothing was started or the intent has no
   * component, so tests can compare the result with an activity class directly.
   */
  private static Class<?> next(Activity host) {
    Intent intent = shadowOf(host).getNextStartedActivity();
    return intent == null ? null : intent.getComponent() == null ? null
        : forName(intent.getComponent().getClassName());
  }

  /**
   * Wraps the checked ClassNotFoundException in an AssertionError, so callers need no throws
   * clause and an unknown class fails the test.
   */
  private static Class<?> forName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private static AccountFragment mineTab(WeixinGroupActivity host) {
    AccountFragment tab = new AccountFragment();
    // commitNow adds the fragment synchronously, so getView is already non-null when this returns.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    return tab;
  }

  @Test
  public void mineTabOffersLoginWithoutUser() {
    WeixinGroupActivity host = Robolectric.buildActivity(WeixinGroupActivity.class).setup().get();
    View view = mineTab(host).getView();
    assertEquals(View.VISIBLE, view.findViewById(R.id.ac_login).getVisibility());
    assertEquals(View.GONE, view.findViewById(R.id.username_view).getVisibility());
    view.findViewById(R.id.ac_login).performClick();
    // The login row starts the login for a result with the same request code, 10001, that the
    // launcher uses.
    assertEquals(10001, shadowOf(host).getNextStartedActivityForResult().requestCode);
  }

  @Test
  public void mineTabShowsTheUserAndOpensItsRows() throws Exception {
    loginAs(seedUser());
    WeixinGroupActivity host = Robolectric.buildActivity(WeixinGroupActivity.class).setup().get();
    View view = mineTab(host).getView();
    // Waits for the account to load before the username and balance rows are read.
    await(() -> AccountManager.getInstance().getAccount() != null);
    assertEquals("测试用户", text(view, R.id.tv_username));
    // The expected text assumes the balance that seedUser gives, shown with two decimals and the
    // yuan sign.
    assertEquals("12.50元", text(view, R.id.rp_mymoney));
    assertEquals(View.VISIBLE, view.findViewById(R.id.rp_mymoney_withdraw).getVisibility());
    assertEquals(View.GONE, view.findViewById(R.id.tv_vip_status_mark).getVisibility());

    // Each row tap is checked by popping the next started intent, so the clicks and the next calls
    // must stay in the same order.
    view.findViewById(R.id.ac_group).performClick();
    assertEquals(WeixinGroupActivity.class, next(host));
    view.findViewById(R.id.ac_help).performClick();
    assertEquals(WebViewActivity.class, next(host));
    view.findViewById(R.id.ac_group_text).performClick();
    // This row starts no activity; it copies the account name to the clipboard and confirms with a
    // toast.
    ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("红包助手", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("已复制公众号红包助手", ShadowToast.getTextOfLatestToast());
    view.findViewById(R.id.ac_share).performClick();
    // Share opens a popup window, so its WeChat-friend item is clicked inside that popup's
    // content, and the success toast is what the test can observe.
    shadowOf(host.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.share_wx_friend).performClick();
    assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void ratingRowShowsFromTheSecondStartAndItsTapStartsTheCountAgain() {
    WeixinGroupActivity host = Robolectric.buildActivity(WeixinGroupActivity.class).setup().get();
    // On a first start the rating row stays hidden.
    assertEquals(View.GONE, mineTab(host).getView().findViewById(R.id.ly_rate).getVisibility());
    // Calling onCreate on the singleton again counts as a second start; a new tab instance is
    // built to see the row, because the first one was created before.
    WXConfigSingleton.getInstance().onCreate();
    View rate = mineTab(host).getView().findViewById(R.id.ly_rate);
    assertEquals(View.VISIBLE, rate.getVisibility());
    rate.performClick();
    // Tapping the row resets rp_rating to 0, so counting starts again from zero.
    assertEquals(0, WXConfigSingleton.getInstance().getConfigInt("rp_rating"));
  }

  @Test
  public void feedbackOpensTheConversationWhichSendsAReplyWithItsContact() {
    WeixinGroupActivity host = Robolectric.buildActivity(WeixinGroupActivity.class).setup().get();
    mineTab(host).getView().findViewById(R.id.ac_feedback).performClick();
    // The intent the row started is then used to build the conversation screen, so it gets
    // whatever extras the row put in.
    Intent open = shadowOf(host).getNextStartedActivity();
    assertEquals(UmengConversation.class, forName(open.getComponent().getClassName()));
    UmengConversation conversation =
        Robolectric.buildActivity(UmengConversation.class, open).setup().get();
    ((EditText) conversation.findViewById(R.id.umeng_fb_replyContent)).setText("抢不到红包");
    ((EditText) conversation.findViewById(R.id.umeng_fb_contactInfo)).setText("QQ 123456");
    // Sending shows a thank-you toast and stores the reply with the contact appended in full-width
    // brackets.
    conversation.findViewById(R.id.edit_imbt).performClick();
    assertEquals("反馈已发送，谢谢！", ShadowToast.getTextOfLatestToast());
    List<String> replies = new k(conversation).b().getReplies();
    // Only the last reply is compared, since earlier ones may already be stored.
    assertEquals("抢不到红包（联系方式：QQ 123456）", replies.get(replies.size() - 1));

    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Settings reaches the same conversation screen through its own click handler, here called
    // with null in place of a view.
    settings.onFeedbackClick(null);
    assertEquals(UmengConversation.class, next(settings));
  }

  @Test
  public void accountPageLoadsTheAccountAndOpensVipSettingsForVip() throws Exception {
    User user = seedUser();
    loginAs(user);
    // Set on the seeded user after login but before the page loads, so the loaded account reports
    // VIP and the VIP mark shows.
    user.account.isVip = 1;
    AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
    // Unlike the mine tab, this page shows the balance without the unit.
    await(() -> "12.50".equals(text(page.getWindow().getDecorView(), R.id.rp_mymoney)));
    assertEquals(View.VISIBLE, page.findViewById(R.id.tv_vip_status_mark).getVisibility());
    // For a VIP user the remaining-grab tap opens VIP settings.
    page.onRemainingGrabNumberClick(null);
    assertEquals(VipSettingActivity.class, next(page));
    user.account.isVip = 0;

    VipSettingActivity vip = Robolectric.buildActivity(VipSettingActivity.class).setup().get();
    CompoundButton autoGrab = (CompoundButton) vip.findViewById(R.id.sw_auto_grab);
    // Auto grab starts switched off; one click turns it on, and the setting is read back from the
    // config singleton.
    assertFalse(autoGrab.isChecked());
    autoGrab.performClick();
    assertTrue(WXConfigSingleton.getInstance().isAutoGrabEnabled());
  }

  @Test
  public void settingsSyncTheAccountAfterLogin() throws Exception {
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Without a user, settings shows its login icon, and the account row starts the login popup
    // for a result.
    assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_login).getVisibility());
    settings.onAccountClick(null);
    assertEquals(PopupLoginActivity.class, forName(shadowOf(settings)
        .getNextStartedActivityForResult().intent.getComponent().getClassName()));

    loginAs(seedUser());
    // After logging in on the backend, RESULT_OK is delivered as the popup's result, so settings
    // loads the account; the await then waits for the balance text.
    shadowOf(settings).receiveResult(new Intent(settings, PopupLoginActivity.class),
        Activity.RESULT_OK, null);
    await(() -> "12.50元".equals(text(settings.getWindow().getDecorView(), R.id.rp_mymoney)));
    assertEquals("测试用户", text(settings.getWindow().getDecorView(), R.id.tv_username));
  }
}
