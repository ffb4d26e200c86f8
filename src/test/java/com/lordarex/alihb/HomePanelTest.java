/*
 * Covers the panel on MainActivity's home: the grab card with its start or countdown state,
 * app-task rows that download or launch their app, and feed rows added from the backend seed. rows
 * collects the panel's children that contain an app-title view, and row picks one of them by
 * title. reports reads the event reports the backend has stored, which tests poll for click,
 * download and expose events. Tests change backend data through server.area or server.seed before
 * building the home or between lifecycle steps, then wait for the screen to catch up.
 */
package com.lordarex.alihb;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordarex.alihb.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.server.AppTaskApi;
import com.lordarex.server.RedpaperApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's grab panel and its app-task and feed rows. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelTest extends BackendTestBase {

  /** The main_item rows of the panel, in order. */
  private static List<View> rows(MainActivity home) {
    ViewGroup panel = (ViewGroup) home.findViewById(R.id.main_panel);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < panel.getChildCount(); i++) {
      // Only children that hold an app-title view count as rows, so the grab card and the festival
      // text are skipped.
      if (panel.getChildAt(i).findViewById(R.id.tv_app_title) != null) {
        rows.add(panel.getChildAt(i));
      }
    }
    return rows;
  }

  private static View row(MainActivity home, String title) {
    for (View row : rows(home)) {
      if (title.equals(text(row, R.id.tv_app_title))) {
        return row;
      }
    }
    // Returns null while no row has that title, which lets callers poll for a row with await.
    return null;
  }

  private static List<String> reports() {
    return server.area(AppTaskApi.class).reports();
  }

  @Test
  public void grabPanelShowsTheNextPacketAndOpensItsDetail() throws Exception {
    loginAs(seedUser());
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity home = controller.get();
    // The start label appears only after the packet data has loaded, so later reads see filled
    // views.
    await(() -> "开抢中，点击立抢".equals(text(home, R.id.main_grab_desc)));
    assertEquals("整点现金红包", text(home, R.id.main_top_descript));
    assertEquals(View.GONE, home.findViewById(R.id.main_countdown).getVisibility());
    // The weekly line names the round to come, not last week's used-up round.
    String weekly = text(home, R.id.main_poll);
    // The weekly line must name round 12 and give a start time in hh:mm form.
    assertTrue(weekly, weekly.matches("每周红包 第12期 \\d\\d:\\d\\d 开抢"));
    home.findViewById(R.id.main_grab).performClick();
    Intent detail = shadowOf(home).getNextStartedActivity();
    assertEquals(WXVirtualAlipayRedpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The detail intent carries the whole packet in its extras, and readRedpaper reads it back so
    // its id can be checked as 101.
    assertEquals(101L, (long) VirtualRedpaperDetailActivity.readRedpaper(detail.getExtras()).getVrid());

    // The packet moves an hour on: back on the home, the panel counts down to it.
    server.area(RedpaperApi.class).setStartTime(101, System.currentTimeMillis() + 3600000L);
    // Pausing and resuming makes the home load the panel again, which picks up the new start time.
    controller.pause().resume();
    await(() -> home.findViewById(R.id.main_countdown).getVisibility() == View.VISIBLE);
    assertEquals("整点现金红包倒计时", text(home, R.id.main_top_descript));
    // The server clock offset comes from the Date header, to the second: up to a second more.
    assertTrue(text(home, R.id.main_countdown), text(home, R.id.main_countdown).matches("00:59:5\\d|01:00:0[01]"));
  }

  @Test
  public void appTaskRowStartsTheDownloadOrOpensTheInstalledApp() throws Exception {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    await(() -> row(home, "消消乐") != null);
    assertEquals("下载游戏领红包", text(row(home, "消消乐"), R.id.tv_app_desc));
    assertEquals("推荐", text(row(home, "消消乐"), R.id.tv_app_promote));

    // The first tap, with the app not installed, queues one download request and shows a toast
    // that names the app.
    row(home, "消消乐").performClick();
    DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
    assertEquals(1, shadowOf(downloads).getRequestCount());
    assertEquals("已开始下载消消乐", ShadowToast.getTextOfLatestToast());
    // Both the click and the download start are reported to the backend under the row's id.
    await(() -> reports().contains("click:header_game") && reports().contains("download_started:header_game"));

    // Once the package is installed, the same tap launches the app, and the download count stays
    // at one.
    AppTaskTest.install("com.example.game");
    row(home, "消消乐").performClick();
    assertEquals("com.example.game",
        shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    assertEquals(1, shadowOf(downloads).getRequestCount());
  }

  @Test
  public void feedRowsShowAboveTheTaskRowsAndAnAdSlotKeepsItsOwnRowWithoutAnAd() throws Exception {
    // The slot is added to the seed before the home loads, so the panel shows it next to the
    // seeded feed row and the task row.
    JsonObject slot = new JsonObject();
    slot.addProperty("id", "shenmi");
    slot.addProperty("title", "精选推荐");
    slot.addProperty("name", "精选推荐");
    slot.addProperty("desc", "看看今天的好应用");
    slot.addProperty("visibility", 1);
    slot.addProperty("downloadDirectly", true);
    slot.addProperty("packageName", "com.example.slot");
    slot.addProperty("downloadUrl", "http://apps.example/apk/slot.apk");
    server.seed().getAsJsonObject("appTasks").getAsJsonObject("lists").getAsJsonObject("feedAds")
        .getAsJsonArray("apps").add(slot);

    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Waits for three rows and the slot's expose report, then idles the looper once more so any
    // posts still pending on the main looper finish.
    await(() -> rows(home).size() == 3 && reports().contains("expose:native_bank"));
    ShadowLooper.idleMainLooper();
    List<String> titles = new ArrayList<>();
    for (View row : rows(home)) {
      titles.add(text(row, R.id.tv_app_title));
    }
    // Each feed row goes in at one place, so the later one stands above; the task row follows.
    assertEquals("[精选推荐, 省钱购物, 消消乐]", titles.toString());
    ViewGroup panel = (ViewGroup) home.findViewById(R.id.main_panel);
    // The festival text is the panel's last child, below all the rows.
    TextView festival = (TextView) panel.getChildAt(panel.getChildCount() - 1);
    assertEquals(R.id.main_festival, festival.getId());
    assertEquals(View.VISIBLE, festival.getVisibility());
    assertEquals("节日红包 开抢中", festival.getText().toString());

    // Tapping the slot row starts its download toast and files a click report under native_bank.
    row(home, "精选推荐").performClick();
    await(() -> reports().contains("click:native_bank"));
    assertEquals("已开始下载精选推荐", ShadowToast.getTextOfLatestToast());
  }
}
