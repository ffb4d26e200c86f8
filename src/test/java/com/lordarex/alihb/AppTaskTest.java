/*
 * Tests the coin and app-task screens against the server in BackendTestBase. Each test creates a
 * user with newUser, which logs that user in and clears the cached account. It then drives
 * activities and checks both screen texts and the user's server-side account. setUp sets the VIP
 * price to 100 coins. install registers a launchable package with the shadow package manager, and
 * reports reads what the server recorded.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.lordarex.alihb.activity.VipActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualRedpaperAppTaskActivity;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.data.WXOptions;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.CoinManager;
import com.lordarex.dialog.MartianDialog;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.redpaper.activity.VipSettingActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.server.AppTaskApi;
import com.lordarex.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins from app tasks, VIP with coins, colour eggs, an app task's download and install. */
@RunWith(RobolectricTestRunner.class)
public class AppTaskTest extends BackendTestBase {

  private WXOptions options;

  @Before
  public void setUp() {
    // The tests rely on the screens reading this same object: the VIP button is expected to show
    // the price of 100 set here, and the limited-mode test flips a flag on it.
    options = WXConfigSingleton.getInstance().configManager.getOptions();
    options.vipCoins = 100;
  }

  static User newUser(int coins) {
    User user = server.users().create("金币用户", "");
    user.account.coins = coins;
    loginAs(user);
    // Clearing the cached account makes screens load this user's account rather than one left by
    // an earlier test.
    WXConfigSingleton.getInstance().accountManager.setAccount(null);
    return user;
  }

  /**
   * Adds the package, a Main activity and a MAIN/LAUNCHER filter for it, so the app counts as
   * installed and a launch intent for it resolves.
   */
  static void install(String packageName) {
    PackageInfo app = new PackageInfo();
    app.packageName = packageName;
    shadowOf(WXConfigSingleton.getInstance().getPackageManager()).installPackage(app);
    ComponentName main = new ComponentName(packageName, packageName + ".Main");
    shadowOf(WXConfigSingleton.getInstance().getPackageManager()).addActivityIfNotPresent(main);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(WXConfigSingleton.getInstance().getPackageManager()).addIntentFilterForActivity(main, launcher);
  }

  static List<String> reports() {
    // Reports appear as "event:taskId", e.g. "click:t1", as the assertions below read them.
    return server.area(AppTaskApi.class).reports();
  }

  @Test
  public void earnCoinsShowsTheCoinsTheTasksAndClaimsATriedApp() throws Exception {
    User user = newUser(300);
    install("com.example.weather");
    AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
    assertEquals("开启VIP功能（100金币）", text(ads, R.id.ads_btn));
    // The coin count arrives asynchronously, so the test waits for 300 instead of asserting it at
    // once.
    await(() -> "300".equals(text(ads, R.id.ads_value)));
    ListView tasks = (ListView) ads.findViewById(android.R.id.list);
    // Adapter positions 0 and 1 are the two header views. The installed weather app offers 领取金币,
    // and the other task, not installed, offers 下载.
    await(() -> tasks.getHeaderViewsCount() == 2);
    assertEquals("天气预报", text(tasks.getAdapter().getView(0, null, tasks), R.id.rp_task_title));
    assertEquals("领取金币", text(tasks.getAdapter().getView(0, null, tasks), R.id.rp_task_action));
    assertEquals("下载", text(tasks.getAdapter().getView(1, null, tasks), R.id.rp_task_action));

    // Claiming the tried app adds 30 coins, so 300 becomes 330 on screen and in the server
    // account.
    tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rp_task_action).performClick();
    await(() -> "330".equals(text(ads, R.id.ads_value)));
    assertEquals(330, user.account.coins);

    ads.findViewById(R.id.tv_complain).performClick();
    // The complaint toast must end with the logged-in user's uid.
    assertEquals("请加QQ：123456789，描述问题,您的UID为" + user.uid, ShadowToast.getTextOfLatestToast());
    ads.findViewById(R.id.tv_help).performClick();
    assertEquals("提示：应用安装并试用后需从本页面点击注册激活获取金币", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void enoughCoinsBuyVipAndTooFewLeaveTheUserWithout() throws Exception {
    // 150 coins against the price of 100: buying leaves 50, sets isVip to 1 and a deadline more
    // than 29 days ahead, then the screen finishes.
    User rich = newUser(150);
    AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
    ads.findViewById(R.id.ads_btn).performClick();
    await(ads::isFinishing);
    assertEquals("VIP功能开启成功！", ShadowToast.getTextOfLatestToast());
    assertEquals(1, rich.account.isVip);
    assertEquals(50, rich.account.coins);
    assertTrue(rich.account.deadline > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
    assertTrue(WXConfigSingleton.getInstance().isVip());

    // 50 coins is below the price of 100. The test expects the refusal toast, no VIP, the coins
    // unchanged and the screen still open.
    User poor = newUser(50);
    AdsActivity again = Robolectric.buildActivity(AdsActivity.class).setup().get();
    again.findViewById(R.id.ads_btn).performClick();
    await(() -> "金币不足，再赚点金币吧~".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(0, poor.account.isVip);
    assertEquals(50, poor.account.coins);
    assertFalse(again.isFinishing());
  }

  @Test
  public void vipSwitchAndTheOldVipShop() throws Exception {
    newUser(0);
    // This account is set directly on the account manager with isVip 1 and 40 coins, so both
    // screens below read it from there.
    RPAccount account = new RPAccount();
    account.setIsVip(1);
    account.setCoins(40);
    WXConfigSingleton.getInstance().accountManager.setAccount(account);
    Activity settings = Robolectric.buildActivity(VipSettingActivity.class).setup().get();
    CompoundButton autoGrab = (CompoundButton) settings.findViewById(R.id.sw_auto_grab);
    // The switch writes through to the config at once, both when turned on and when turned off.
    autoGrab.setChecked(true);
    assertTrue(WXConfigSingleton.getInstance().isAutoGrabEnabled());
    autoGrab.setChecked(false);
    assertFalse(WXConfigSingleton.getInstance().isAutoGrabEnabled());

    VipActivity shop = Robolectric.buildActivity(VipActivity.class).setup().get();
    assertEquals("40", text(shop, R.id.rp_mycoins));
    // The month plan takes 30 of the 40 coins, leaving 10. The test expects more than 91 days of
    // dual VIP time and a success dialog.
    shop.onMonthClick(null);
    assertEquals(10, CoinManager.getCoins(shop));
    assertTrue(WXConfigSingleton.getInstance().getDualVipTime(shop) > 91L * 24 * 3600 * 1000);
    assertEquals("开通成功", shadowOf(dialog(shop)).getTitle());
    // The season plan is refused with the 10 coins left; coins stay at 10, and the failure
    // dialog's positive button opens AdsActivity.
    shop.onSeasonClick(null);
    assertEquals(10, CoinManager.getCoins(shop));
    AlertDialog failed = dialog(shop);
    assertEquals("金币不足", shadowOf(failed).getTitle());
    failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(AdsActivity.class.getName(),
        shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * Idles the main looper so pending dialog fragments attach, then takes the last fragment in the
   * manager's list as the shown MartianDialog.
   */
  static AlertDialog dialog(VipActivity activity) {
    shadowOf(android.os.Looper.getMainLooper()).idle();
    List<android.support.v4.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
    return (AlertDialog) ((MartianDialog) shown.get(shown.size() - 1)).getDialog();
  }

  @Test
  public void colourEggsListTheConfigTasksAndTheirRedPacketsUnlessLimited() throws Exception {
    newUser(0);
    Activity eggs = Robolectric.buildActivity(WXVirtualRedpaperAppTaskActivity.class).setup().get();
    ListView list = (ListView) eggs.findViewById(android.R.id.list);
    // The config's two colour-egg tasks fill the headers and one row holds their red packet. The
    // titles are sorted so the check does not depend on header order.
    await(() -> list.getHeaderViewsCount() == 2 && WalletTest.count(list) == 1);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < 2; i++) {
      titles.add(text(list.getAdapter().getView(i, null, list), R.id.tv_app_title));
    }
    Collections.sort(titles);
    assertEquals("[天天读书, 消消乐]", titles.toString());
    assertEquals("彩蛋红包", text(WalletTest.row(list, 0), R.id.tv_app_title));

    // The finally block restores the flag so later tests see the default options even when an
    // assertion fails.
    options.limitedMode = true;
    try {
      Activity limited = Robolectric.buildActivity(WXVirtualRedpaperAppTaskActivity.class).setup().get();
      ListView limitedList = (ListView) limited.findViewById(android.R.id.list);
      await(() -> WalletTest.count(limitedList) == 1);
      // The row can appear before any headers would; the sleep and idle give a late header time to
      // show before asserting there are none.
      Thread.sleep(300);
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertEquals(0, limitedList.getHeaderViewsCount());
    } finally {
      options.limitedMode = false;
    }
  }

  @Test
  public void appTaskDownloadsReportsItsStepsAndOpensTheInstalledApp() throws Exception {
    newUser(0);
    MartianActivity host = Robolectric.buildActivity(AdsActivity.class).setup().get();
    AppTask task = new AppTask();
    task.id = "t1";
    task.name = "省钱购物";
    task.packageName = "com.example.t1";
    task.downloadUrl = "http://apps.example/apk/t1.apk";
    // With downloadDirectly set, the test expects startAppTask itself to queue the download.
    task.downloadDirectly = true;
    task.clickReportUrls = urls("click");
    task.downloadStartedReportUrls = urls("download_started");
    task.downloadFinishedReportUrls = urls("download_finished");
    task.installStartedReportUrls = urls("install_started");
    task.installFinishedReportUrls = urls("install_finished");
    task.openAppReportUrls = urls("open_app");
    List<String> heard = new ArrayList<>();
    AppDownloadHelper.startAppTask(host, task, new AppTaskListener() {
      @Override
      public void onDownloadStarted(AppTask task) {
        heard.add("started");
      }

      @Override
      public void onDownloadFinished(AppTask task) {
        heard.add("finished");
      }

      @Override
      public void onInstalled(AppTask task) {
        heard.add("installed");
      }
    });
    DownloadManager downloads = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
    // Exactly one download request must be queued.
    assertEquals(1, shadowOf(downloads).getRequestCount());
    android.database.Cursor enqueued = downloads.query(new DownloadManager.Query());
    enqueued.moveToFirst();
    long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
    DownloadManager.Request request = shadowOf(downloads).getRequest(id);
    assertEquals("http://apps.example/apk/t1.apk", shadowOf(request).getUri().toString());
    // The saved file is named after the package, not after the URL's t1.apk.
    assertEquals("com.example.t1.apk", shadowOf(request).getDestination().getLastPathSegment());
    // Click and download-start reports are sent in the background, so the test waits for both.
    await(() -> reports().contains("download_started:t1") && reports().contains("click:t1"));

    // The download ends: the recorded task reports it and the installer opens.
    shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    // The request is marked successful first, so the completion handler finds it finished. The
    // broadcast carries the id read from the query above.
    host.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    // Idling delivers the broadcast to the receivers registered on the main looper.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    await(() -> reports().contains("download_finished:t1") && reports().contains("install_started:t1"));
    // The installer start is looked up on the application's shadow, not the host activity's.
    Intent installer = shadowOf(host.getApplication()).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", installer.getType());

    // The app is installed: the install is reported and the app opens.
    install("com.example.t1");
    // The system broadcasts the install.
    host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.t1")));
    // Idling lets the package-added receiver run. The install is then reported, and the app is
    // opened through the launcher entry that install registered.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    await(() -> reports().contains("install_finished:t1") && reports().contains("open_app:t1"));
    assertEquals("com.example.t1", shadowOf(host.getApplication()).getNextStartedActivity()
        .getComponent().getPackageName());
    // The listener heard each stage once, in order.
    assertEquals("[started, finished, installed]", heard.toString());
  }

  /**
   * Builds a one-element list with the event name and task t1 in the query string, matching the
   * task above.
   */
  static List<String> urls(String event) {
    List<String> urls = new ArrayList<>();
    urls.add("http://ads.example/report?event=" + event + "&task=t1");
    return urls;
  }
}
