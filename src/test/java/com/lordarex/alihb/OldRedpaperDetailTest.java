/*
 * Drives the older red-packet detail, help, splash and colour-egg screens against the in-process
 * backend that `BackendTestBase` provides through `server`. Each test builds a screen with
 * Robolectric, clicks its buttons, and then checks either the next started activity or the grab
 * records that `RedpaperApi` holds. The `redpaper` helper makes the extras that every detail
 * screen is started with, and `text` reads a label. Backend replies arrive later than the click,
 * so results are read inside `await` conditions rather than straight after `performClick`. Login
 * state is set with `loginAs` before the click that needs it.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.activity.ForceShareActivity;
import com.lordarex.alihb.activity.HelpActivity;
import com.lordarex.alihb.activity.WXAlipayRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXCompanyRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXFestivalRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXForceInstallActivity;
import com.lordarex.alihb.activity.WXGuestRedpaperActivity;
import com.lordarex.alihb.activity.WXRedpaperAppTaskActivity;
import com.lordarex.alihb.e.OptionsLoader;
import com.lordarex.alihb.fragment.SplashAdFragment;
import com.lordarex.apptask.RedpaperDetailBaseActivity;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.server.RedpaperApi;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older detail screens grab at the backend behind their gates (login, share, VIP,
 * install); help downloads Alipay; the splash ad loads; the colour eggs list tasks and packets.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRedpaperDetailTest extends BackendTestBase {

  /** The bundle a list gives a detail, for a packet the seed has (more fields as JSON). */
  static Bundle redpaper(long vrid, int vrtype, String title, String... more) {
    // The title is spliced in as a JSON string, and `startTime` is the current epoch milliseconds.
    String json = "{\"vrid\":" + vrid + ",\"vrtype\":" + vrtype + ",\"title\":\"" + title
        + "\",\"startTime\":" + System.currentTimeMillis();
    // Each extra argument is a raw `"key":value` fragment appended after a comma. For example,
    // `"\"forceInstall\":true"` turns the object into
    // `...,"startTime":<now>,"forceInstall":true}`.
    for (String field : more) {
      json += "," + field;
    }
    AlipayRedpaper redpaper = JsonUtils.getInstance().fromJson(json + "}", AlipayRedpaper.class);
    // `createBundle` packs the parsed packet the same way a list does; `parseRedpaper` reads it
    // back out of started intents.
    return RedpaperDetailBaseActivity.createBundle(redpaper);
  }

  /**
   * Reads the label with this id; it throws `ClassCastException` if the view is not a `TextView`.
   */
  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void companyDetailGrabsOnceAfterLogin() throws Exception {
    // `setup()` runs create, start, resume and the first layout, so the title is already bound
    // when the next line reads it.
    WXCompanyRedpaperDetailActivity activity = Robolectric.buildActivity(WXCompanyRedpaperDetailActivity.class,
        new Intent().putExtras(redpaper(122, 2, "企业红包·天气预报"))).setup().get();
    assertEquals("企业红包·天气预报", text(activity, R.id.apptask_detail_title));

    // Not logged in: the grab asks for a login first.
    activity.findViewById(R.id.apptask_detail_grab).performClick();
    // `getNextStartedActivity` pops the oldest intent started by this activity. A later call
    // therefore sees only what was started afterwards.
    assertEquals(PopupLoginActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // `loginAs` is called after the screen already exists, so the second click uses the new
    // session without rebuilding the activity.
    User user = server.users().create("企业红包用户", null);
    loginAs(user);
    activity.findViewById(R.id.apptask_detail_grab).performClick();
    // The grab result is shown only once the backend answers, so the label prefix is polled.
    await(() -> text(activity, R.id.apptask_detail_result).startsWith("抢到了"));
    // The amount is taken from the backend's own grab record, and the user's account must have
    // been credited with exactly that value.
    int money = server.area(RedpaperApi.class).grabs(122).get(0).money;
    assertEquals(user.uid, server.area(RedpaperApi.class).grabs(122).get(0).uid);
    assertEquals(money, user.account.money);

    // A second grab is refused by the backend.
    activity.findViewById(R.id.apptask_detail_grab).performClick();
    // The refusal shows only as a toast; the record count proves no second grab was stored.
    await(() -> "你已经抢过这个红包了".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(1, server.area(RedpaperApi.class).grabs(122).size());
  }

  @Test
  public void helpDownloadsAlipayFromTheOptions() {
    // `run()` is called directly so the options finish loading on the test thread before
    // `HelpActivity` is built.
    new OptionsLoader().run();
    HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    // The click handler is invoked directly with a null view rather than through a layout click.
    activity.onAlipayDownloadClick(null);
    DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    // Request 0 is the first download queued with the shadowed `DownloadManager`; a second shadow
    // exposes that request's URI.
    assertEquals("http://apps.example/apk/alipay.apk",
        shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    assertEquals("已开始下载支付宝", ShadowToast.getTextOfLatestToast());
  }

  /** A splash host, as the older start screen was. */
  public static class SplashHost extends FragmentActivity implements SplashAdFragment.SplashAdHost {
    /**
     * Set only by `onAdClosed`; the test reads it after clicking close.
     */
    boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The theme is applied before `commitNow` inflates the fragment's views.
      setTheme(R.style.AppTheme);
      // `commitNow` attaches the fragment synchronously, so its views exist when `setup()` returns
      // and `findViewById` can find them.
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, new SplashAdFragment(), "splash").commitNow();
    }

    /**
     * The empty callbacks only satisfy the host interface; only closing is checked.
     */
    public void onAdShown() {
    }

    public void onAdSkipped() {
    }

    public void onAdClosed() {
      closed = true;
    }

    public void onAdUrlLoaded(String url) {
    }
  }

  @Test
  public void splashAdShowsItsPageAndTellsTheHostWhenClosed() throws Exception {
    SplashHost host = Robolectric.buildActivity(SplashHost.class).setup().get();
    WebView page = (WebView) host.findViewById(R.id.apptask_ads_webview);
    // The page loads after setup, so the last URL loaded into the shadowed `WebView` is polled.
    await(() -> "http://ads.example/splash.html".equals(shadowOf(page).getLastLoadedUrl()));
    host.findViewById(R.id.apptask_ads_close).performClick();
    assertTrue(host.closed);
  }

  @Test
  public void festivalOpensAfterTheShareAndGuessGrabsAfterItsShare() throws Exception {
    // Packet 141 has type 4, and the festival list routes it to this share gate.
    ActivityController<ForceShareActivity> share = Robolectric.buildActivity(ForceShareActivity.class,
        new Intent().putExtras(redpaper(141, 4, "节日红包"))).setup();
    // Nothing is started until the share has been made.
    assertNull(shadowOf(share.get()).getNextStartedActivity());
    share.get().onWeixinShareClick(null);
    // A pause and resume stands in for coming back from WeChat. On that resume the gate starts the
    // detail and finishes itself.
    share.pause().resume();
    // The gate's intent is reused at 151, so the detail receives the same packet extras.
    Intent festival = shadowOf(share.get()).getNextStartedActivity();
    assertEquals(WXFestivalRedpaperDetailActivity.class.getName(), festival.getComponent().getClassName());
    assertTrue(share.get().isFinishing());

    // The festival detail's toushi button opens the VIP screen.
    WXFestivalRedpaperDetailActivity detail = Robolectric.buildActivity(WXFestivalRedpaperDetailActivity.class,
        festival).setup().get();
    // Clicking `apptask_detail_toushi` is expected to start `AdsActivity`.
    detail.findViewById(R.id.apptask_detail_toushi).performClick();
    assertEquals(AdsActivity.class.getName(),
        shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

    // A guess packet: the grab shares to moments first, then grabs.
    User user = server.users().create("猜猜用户", null);
    loginAs(user);
    // The user is logged in before the guess screen is built, so the single click goes straight
    // through the share step to the grab.
    WXGuestRedpaperActivity guess = Robolectric.buildActivity(WXGuestRedpaperActivity.class,
        new Intent().putExtras(redpaper(151, 5, "猜猜红包"))).setup().get();
    guess.findViewById(R.id.apptask_detail_grab).performClick();
    await(() -> text(guess, R.id.apptask_detail_result).startsWith("抢到了"));
    assertEquals(user.uid, server.area(RedpaperApi.class).grabs(151).get(0).uid);
  }

  @Test
  public void vipPacketIsRefusedWithoutVipAndForceInstallOpensTheDetailOnceInstalled() throws Exception {
    loginAs(server.users().create("普通用户", null));
    // The user has no VIP, so packet 111 (type 1) is refused with a toast and no grab is stored at
    // the backend.
    WXAlipayRedpaperDetailActivity vip = Robolectric.buildActivity(WXAlipayRedpaperDetailActivity.class,
        new Intent().putExtras(redpaper(111, 1, "VIP专享红包"))).setup().get();
    vip.findViewById(R.id.apptask_detail_grab).performClick();
    await(() -> "开通VIP才能抢哦~".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(server.area(RedpaperApi.class).grabs(111).isEmpty());

    // The extra fields set the package the screen waits for and mark the packet as forced-install.
    ActivityController<WXForceInstallActivity> install = Robolectric.buildActivity(WXForceInstallActivity.class,
        new Intent().putExtras(redpaper(121, 2, "企业红包·天天读书",
            "\"packageName\":\"com.example.reader\"", "\"forceInstall\":true"))).setup();
    // While the package is missing, the screen starts nothing.
    assertNull(shadowOf(install.get()).getNextStartedActivity());
    PackageInfo app = new PackageInfo();
    app.packageName = "com.example.reader";
    // `installPackage` registers the package with the shadow package manager, and the pause and
    // resume make the screen check for it again.
    shadowOf(install.get().getPackageManager()).installPackage(app);
    install.pause().resume();
    assertEquals(WXCompanyRedpaperDetailActivity.class.getName(),
        shadowOf(install.get()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void colourEggsListTheConfigTasksAboveTheirRedPackets() throws Exception {
    // Built with no extras; the screen loads its own tasks and packets.
    Activity activity = Robolectric.buildActivity(WXRedpaperAppTaskActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    // With a header, the adapter's count includes the header row. A count of 2 therefore means 1
    // header (position 0) plus 1 packet (position 1).
    await(() -> list.getHeaderViewsCount() == 1 && list.getAdapter() != null
        && list.getAdapter().getCount() == 2);
    // Position 0 is the header row, whose view carries the config task's title.
    assertEquals("天天读书", ((TextView) list.getAdapter().getView(0, null, list)
        .findViewById(R.id.tv_app_title)).getText().toString());
    // Item position 1 is the packet row, which comes after the single header.
    shadowOf(list).performItemClick(1);
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(WXAlipayRedpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
    // `parseRedpaper` decodes the packet from the started intent's extras, so the rpid proves
    // which packet was opened.
    assertEquals(131, RedpaperDetailBaseActivity.parseRedpaper(detail.getExtras()).getRpid());
  }
}
