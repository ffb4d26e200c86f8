/*
 * Drives the timed red-packet screens under Robolectric against the test backend from
 * BackendTestBase, checking the list screens, the detail screens by packet type, grabs, refusals
 * and the grabber list. The helpers work as a chain: newUser logs a user in at the backend, packet
 * looks a packet up by vrid in the backend's listing, and detail starts a detail activity with
 * that packet in its extras. After a grab, grabOf reads the backend's own record, which the tests
 * compare with the user's balance. Most tests start with newUser, which also gives the app's
 * account manager an account with the same VIP flag.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.lordarex.alihb.activity.virtual.VirtualForceShareActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualCompanyAlipayRedpaperListActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualCompanyRedpaperDetailActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualForceInstallActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualGrabedRedpaperDetailActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualGuessRedpaperDetailActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualNormalAlipayRedpaperListActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualRedpaperPollDetailActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualRedpaperUsersListActivity;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.auth.JoinVirtualRedpaperTask;
import com.lordarex.server.RedpaperApi;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lordarex.alihb.WalletTest.count;
import static com.lordarex.alihb.WalletTest.row;
import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Timed red packets by type, their details and grabs, the results and who grabbed. */
@RunWith(RobolectricTestRunner.class)
public class RedpaperTest extends BackendTestBase {

  /** A new logged-in user; VIP when asked. */
  static User newUser(boolean vip) {
    // The nickname given here is the one grabAfterTheShareCreditsTheMoneyAndShowsIt expects in the
    // first row of the grabber list.
    User user = server.users().create("抢红包用户", "");
    // The backend keeps VIP as an int, so true becomes 1 and false becomes 0.
    user.account.isVip = vip ? 1 : 0;
    loginAs(user);
    RPAccount account = new RPAccount();
    // The app side gets a local account with the same VIP flag, so it agrees with the backend
    // without waiting for an account load.
    account.setIsVip(user.account.isVip);
    WXConfigSingleton.getInstance().accountManager.setAccount(account);
    return user;
  }

  /** The red packet as the backend lists it. */
  static VirtualRedpaper packet(long vrid) throws Exception {
    // Fetches the whole listing through the app's own HTTP helper and JSON parser, so the packet
    // has the fields a list screen would pass on to a detail screen.
    VirtualRedpaperList list = (VirtualRedpaperList) new JsonParser<>(VirtualRedpaperList.class)
        .parse(HttpUtils.get("/get_virtual_redpapers.do", null));
    for (VirtualRedpaper packet : list.getVirtualRedpapers()) {
      if (packet.getVrid() == vrid) {
        return packet;
      }
    }
    // An unknown vrid fails the test here rather than handing null to a caller that would put it
    // in an intent.
    throw new AssertionError("no red packet " + vrid);
  }

  /**
   * Starts the detail screen the way a list would, with the bundle from
   * VirtualRedpaperDetailActivity.createBundle as its extras; setup() takes the activity through
   * create, start and resume before it is returned.
   */
  static <T extends Activity> T detail(Class<T> type, long vrid) throws Exception {
    Intent intent = new Intent(WXConfigSingleton.getInstance(), type)
        .putExtras(VirtualRedpaperDetailActivity.createBundle(packet(vrid)));
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static Intent awaitStarted(Activity activity) throws Exception {
    // A one-slot array lets the lambda keep the intent it finds, because a lambda cannot assign a
    // local variable.
    Intent[] started = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so the intent that ends the wait has
    // to be kept here rather than read a second time.
    await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return started[0];
  }

  static String name(Intent intent) {
    return intent.getComponent().getClassName();
  }

  @Test
  public void listShowsThePacketsOfItsTypeUnderTheHeaderTasksAndOpensADetail() throws Exception {
    newUser(false);
    Activity activity = Robolectric.buildActivity(WXVirtualNormalAlipayRedpaperListActivity.class)
        .setup().get();
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    // The normal list has two packets and one header view; count reads only the wrapped adapter,
    // so the header is not counted.
    await(() -> count(list) == 2 && list.getHeaderViewsCount() == 1);
    assertEquals("整点现金红包", text(row(list, 0), R.id.tv_app_title));
    assertEquals("开抢中", text(row(list, 0), R.id.tv_grab_button));
    assertEquals("未开抢", text(row(list, 1), R.id.tv_grab_button));
    // Position 0 of the full adapter, header included, is the header view, which shows an app task
    // rather than a packet.
    assertEquals("消消乐", text(list.getAdapter().getView(0, null, list), R.id.tv_app_title));

    // Position 1 is the first packet row because the header takes position 0; that packet is vrid
    // 101.
    list.performItemClick(null, 1, 0);
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(WXVirtualAlipayRedpaperDetailActivity.class.getName(), name(opened));
    assertEquals(101L, (long) VirtualRedpaperDetailActivity.readRedpaper(opened.getExtras()).getVrid());

    // The company list is a separate activity with its own two packets.
    Activity company = Robolectric.buildActivity(WXVirtualCompanyAlipayRedpaperListActivity.class)
        .setup().get();
    ListView companies = (ListView) company.findViewById(android.R.id.list);
    await(() -> count(companies) == 2);
    assertEquals("企业红包·天天读书", text(row(companies, 0), R.id.tv_app_title));
  }

  @Test
  public void grabAfterTheShareCreditsTheMoneyAndShowsIt() throws Exception {
    User user = newUser(false);
    WXVirtualAlipayRedpaperDetailActivity detail = detail(WXVirtualAlipayRedpaperDetailActivity.class, 101);
    // The ad slot's networks have no ad; the strip shows the native ad's app task instead.
    await(() -> "新人领88元".equals(text(detail, R.id.rp_detail_ad)));
    // Reads the private interstitialAd field by reflection, and taps start only once it is set.
    await(() -> field(detail, "interstitialAd") != null);

    detail.findViewById(R.id.tv_start).performClick();
    // The grab goes to the backend first, so the test waits for the grabbed-detail screen instead
    // of reading it at once.
    Intent result = awaitStarted(detail);
    assertEquals(WXVirtualGrabedRedpaperDetailActivity.class.getName(), name(result));
    RedpaperApi.Grab grab = grabOf(user, 101);
    // The backend's grab record is the reference: this new user's balance has to equal the one
    // amount grabbed.
    assertEquals(grab.money, user.account.money);
    assertTrue(grab.money > 0);

    // Robolectric records started activities but does not launch them, so the result screen is
    // built from the started intent.
    Activity shown = Robolectric.buildActivity(WXVirtualGrabedRedpaperDetailActivity.class, result)
        .setup().get();
    String money = com.lordarex.rpauth.util.DateFormatter.formatMoney(grab.money) + "元";
    await(() -> money.equals(text(shown, R.id.rp_grabed_money)));
    shown.findViewById(R.id.rp_grabed_users).performClick();
    Intent users = shadowOf(shown).getNextStartedActivity();
    Activity usersList = Robolectric.buildActivity(WXVirtualRedpaperUsersListActivity.class, users)
        .setup().get();
    ListView grabbers = (ListView) usersList.findViewById(android.R.id.list);
    // The expected row count comes from the backend's grab list for packet 101, not from a fixed
    // number.
    int grabs = server.area(RedpaperApi.class).grabs(101).size();
    await(() -> count(grabbers) == grabs);
    assertEquals("抢红包用户", text(row(grabbers, 0), R.id.rd_nickname));
  }

  @Test
  public void vipPacketSendsANonVipUserToOpenVip() throws Exception {
    User user = newUser(false);
    // Packet 111 is VIP-only; the backend test below shows the backend refusing it to a non-VIP
    // user with error 2003.
    Activity detail = detail(WXVirtualAlipayRedpaperDetailActivity.class, 111);
    detail.findViewById(R.id.tv_start).performClick();
    assertEquals("开通VIP才能抢哦~", ShadowToast.getTextOfLatestToast());
    // A non-VIP tap shows a toast and opens AdsActivity, and no grab reaches the backend.
    assertEquals(AdsActivity.class.getName(), name(shadowOf(detail).getNextStartedActivity()));
    assertNull(grabOf(user, 111));
  }

  @Test
  public void loggedOutGrabLogsInAndThenLoadsTheAccount() throws Exception {
    // Logging out first means the start tap finds no account.
    WXConfigSingleton.getInstance().accountManager.logout();
    Activity detail = detail(WXVirtualAlipayRedpaperDetailActivity.class, 101);
    detail.findViewById(R.id.tv_start).performClick();
    // The login screen is started for a result, so it appears in the for-result queue.
    assertEquals(PopupLoginActivity.class.getName(),
        name(shadowOf(detail).getNextStartedActivityForResult().intent));
    // A fresh user with 7 coins logs in at the backend; the wait passes only once the account
    // manager holds an account with those 7 coins.
    User user = server.users().create("新登录用户", "");
    user.account.coins = 7;
    loginAs(user);
    await(() -> WXConfigSingleton.getInstance().accountManager.getAccount() != null
        && WXConfigSingleton.getInstance().accountManager.getAccount().getCoins() == 7);
  }

  @Test
  public void packetBeforeItsStartCountsDown() throws Exception {
    newUser(false);
    // Packet 102 has not started yet.
    Activity detail = detail(WXVirtualAlipayRedpaperDetailActivity.class, 102);
    // The countdown must show 00 hours and 00 to 29 minutes, so a start due in 45 minutes would
    // fail this match.
    assertTrue(text(detail, R.id.rp_detail_countdown).matches("00:[0-2]\\d:\\d\\d"));
    detail.findViewById(R.id.tv_start).performClick();
    assertEquals("红包还未开抢，请等倒计时结束", ShadowToast.getTextOfLatestToast());
    // Tapping start before the countdown ends only shows a toast and opens no screen.
    assertNull(shadowOf(detail).getNextStartedActivity());
  }

  @Test
  public void companyPacketAsksForItsAppAndFestivalPacketForAShare() throws Exception {
    User user = newUser(false);
    Activity list = Robolectric.buildActivity(WXVirtualCompanyAlipayRedpaperListActivity.class)
        .setup().get();
    // showRedpaperDetail picks the next screen by packet type; packet 121 first needs its app
    // installed.
    AppDownloadHelper.showRedpaperDetail((com.lordarex.libmars.activity.MartianActivity) list, packet(121));
    Intent install = shadowOf(list).getNextStartedActivity();
    assertEquals(WXVirtualForceInstallActivity.class.getName(), name(install));
    org.robolectric.android.controller.ActivityController<WXVirtualForceInstallActivity> installing =
        Robolectric.buildActivity(WXVirtualForceInstallActivity.class, install).setup();
    // The package is installed while the install screen is paused, so the resume that follows
    // finds it and moves on to the company detail screen.
    installing.pause();
    android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
    app.packageName = "com.example.reader";
    shadowOf(WXConfigSingleton.getInstance().getPackageManager()).installPackage(app);
    installing.resume();
    Intent company = shadowOf(installing.get()).getNextStartedActivity();
    assertEquals(WXVirtualCompanyRedpaperDetailActivity.class.getName(), name(company));

    Activity detail = Robolectric.buildActivity(WXVirtualCompanyRedpaperDetailActivity.class, company)
        .setup().get();
    detail.findViewById(R.id.tv_start).performClick();
    assertEquals(WXVirtualGrabedRedpaperDetailActivity.class.getName(), name(awaitStarted(detail)));
    assertTrue(user.account.money > 0);

    // Packet 141 asks for a share instead of an install.
    AppDownloadHelper.showRedpaperDetail((com.lordarex.libmars.activity.MartianActivity) list, packet(141));
    Intent share = shadowOf(list).getNextStartedActivity();
    assertEquals(VirtualForceShareActivity.class.getName(), name(share));
    org.robolectric.android.controller.ActivityController<VirtualForceShareActivity> sharing =
        Robolectric.buildActivity(VirtualForceShareActivity.class, share).setup();
    // The share handler is called directly with a null view; pausing and resuming, as when coming
    // back from sharing, then opens the company detail screen.
    sharing.get().onWeixinShareClick(null);
    sharing.pause().resume();
    assertEquals(WXVirtualCompanyRedpaperDetailActivity.class.getName(),
        name(shadowOf(sharing.get()).getNextStartedActivity()));
  }

  @Test
  public void guessPacketIsGrabbedAfterItsShare() throws Exception {
    User user = newUser(false);
    // Packet 151 goes to the guess-type detail screen.
    Activity detail = detail(WXVirtualGuessRedpaperDetailActivity.class, 151);
    detail.findViewById(R.id.tv_start).performClick();
    assertEquals(WXVirtualGrabedRedpaperDetailActivity.class.getName(), name(awaitStarted(detail)));
    assertEquals(grabOf(user, 151).money, user.account.money);
  }

  @Test
  public void pollRoundShowsItsRoundsAndItsShareSetsAReminder() throws Exception {
    newUser(false);
    // The poll screen takes its vrid as a long extra instead of the packet bundle the other detail
    // screens get.
    Intent intent = new Intent(WXConfigSingleton.getInstance(), WXVirtualRedpaperPollDetailActivity.class)
        .putExtra("INTENT_VRID", 161L);
    Activity poll = Robolectric.buildActivity(WXVirtualRedpaperPollDetailActivity.class, intent)
        .setup().get();
    await(() -> "每周红包 第12期".equals(text(poll, R.id.rp_poll_title)));
    assertEquals("上一期：每周红包 第11期", text(poll, R.id.rp_poll_previous));
    assertEquals("未开抢", text(poll, R.id.rp_poll_grab));

    poll.findViewById(R.id.rp_poll_share).performClick();
    // The share button opens a popup window; tapping its share target sets a reminder for the
    // start.
    shadowOf(poll.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.share_wx_friend).performClick();
    assertEquals("已设置开抢提醒", ShadowToast.getTextOfLatestToast());
    AlarmManager alarms = (AlarmManager) poll.getSystemService(Context.ALARM_SERVICE);
    // The alarm is set for the packet's start time as the backend lists it.
    assertEquals(packet(161).getStartTime().getTime(),
        shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

    poll.findViewById(R.id.rp_poll_previous).performClick();
    Intent previous = shadowOf(poll).getNextStartedActivity();
    // The previous round, vrid 160 next to this round's 161, opens on the same screen with the
    // previous-round flag set.
    assertEquals(160, previous.getLongExtra("INTENT_VRID", 0));
    assertTrue(previous.getBooleanExtra("INTENT_IS_PRE_REDPAPER", false));
  }

  /** The backend's rules on a grab, as the app's grab task meets them. */
  @Test
  public void backendRefusesASecondGrabAVipPacketToOthersAndAnEarlyGrab() throws Exception {
    // As a non-VIP user: 101 works once and gives 2002 on the second try, VIP-only 111 gives 2003,
    // and 102 before its start gives 2001.
    newUser(false);
    assertEquals(null, join(101));
    assertEquals(2002, join(101).getErrorCode());
    assertEquals(2003, join(111).getErrorCode());
    assertEquals(2001, join(102).getErrorCode());
    // A VIP user logged in afterwards can grab 111.
    newUser(true);
    assertEquals(null, join(111));
  }

  /** Grabs a red packet at the backend: null when it worked, else the error. */
  static CommResultError join(long vrid) throws Exception {
    // One-slot arrays let the anonymous task write its result back into this method.
    CommResultError[] error = new CommResultError[1];
    boolean[] done = new boolean[1];
    JoinVirtualRedpaperTask task = new JoinVirtualRedpaperTask() {
      @Override
      public void onDataReceived(Object data) {
        // A successful grab only marks the task done, leaving the error null.
        done[0] = true;
      }

      @Override
      protected void onResultError(CommResultError e) {
        error[0] = e;
        done[0] = true;
      }
    };
    task.getParams().setVrid(vrid);
    // The result arrives only through the callbacks, so the test waits on done before it reads the
    // error.
    task.executeParallel();
    await(() -> done[0]);
    return error[0];
  }

  /** The user's grab of the red packet at the backend, or null. */
  static RedpaperApi.Grab grabOf(User user, long vrid) {
    // Matches by uid among all of the packet's grabs; a user with no grab gets null, which
    // vipPacketSendsANonVipUserToOpenVip relies on.
    for (RedpaperApi.Grab grab : server.area(RedpaperApi.class).grabs(vrid)) {
      if (grab.uid == user.uid) {
        return grab;
      }
    }
    return null;
  }

  static Object field(Object owner, String name) throws Exception {
    // getDeclaredField searches only the object's own runtime class, not its superclasses, and
    // throws NoSuchFieldException for an unknown name.
    java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }
}
