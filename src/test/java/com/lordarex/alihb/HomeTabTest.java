/*
 * Exercises the home page of MainActivity against the backend: the banner pager built from app
 * tasks that have posters, the grid of type icons that opens list screens, the poll, normal and
 * VIP countdown cards, headlines mixed with feed items, and the load-more link that moves the
 * pager to the news tab. Each test builds a fresh home with setup and waits with await for
 * background loads to post their results to the main looper. opened takes the next started intent
 * off the queue and checks its class. Backend data is changed before the home is built, and the
 * test that empties the feed apps puts them back in a finally block.
 */
package com.lordarex.alihb;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordarex.alihb.activity.appwall.AlihbAppwallListActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualCompanyAlipayRedpaperListActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualNormalAlipayRedpaperListActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualRedpaperPollDetailActivity;
import com.lordarex.alihb.libnews.activity.NewsWebViewActivity;
import com.lordarex.app.libnews.fragment.NewsMainFragment;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.server.AppTaskApi;
import com.lordarex.server.RedpaperApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (page 0 of MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends BackendTestBase {

  private static MainActivity home() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The class of the screen the home opened last, with its extras in the intent. */
  private static Intent opened(MainActivity home, Class<?> type) {
    // Takes the next intent off the started queue, so successive calls see launches in the order
    // they happened, and fails if its class is not the expected one.
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void bannersShowTheAppTasksWithPostersAndStartThem() throws Exception {
    MainActivity home = home();
    View banners = home.findViewById(R.id.activities_view);
    // The banner view stays hidden until banner data has arrived.
    await(() -> banners.getVisibility() == View.VISIBLE);
    ViewPager pager = (ViewPager) home.findViewById(R.id.activities_viewpager);
    // Two dots go with the two banners that have posters; the poster-less task gets neither a dot
    // nor an expose report.
    assertEquals(2, ((ViewGroup) home.findViewById(R.id.activities_dots)).getChildCount());
    await(() -> server.area(AppTaskApi.class).reports().contains("expose:banner_fitness"));
    assertTrue(server.area(AppTaskApi.class).reports().contains("expose:banner_travel"));
    assertFalse(server.area(AppTaskApi.class).reports().contains("expose:banner_noposter"));

    // The pager turns a page every 3 s and starts the shown task when tapped.
    int first = pager.getCurrentItem();
    // Advancing the main looper by 3 seconds fires the automatic page turn exactly once.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals(first + 1, pager.getCurrentItem());
    // The pager keeps neighbouring pages as children too, so the shown banner is found by its
    // title rather than by index.
    View shown = null;
    for (int i = 0; i < pager.getChildCount(); i++) {
      if ("轻松健身".equals(text(pager.getChildAt(i), R.id.banner_title))) {
        shown = pager.getChildAt(i);
      }
    }
    shown.performClick();
    assertEquals("已开始下载轻松健身", ShadowToast.getTextOfLatestToast());
    await(() -> server.area(AppTaskApi.class).reports().contains("click:banner_fitness"));
  }

  @Test
  public void aTapOnATypeIconOpensThatTypesList() {
    MainActivity home = home();
    GridView grid = (GridView) home.findViewById(R.id.main_rdicon_gridview);
    // Seven icons; positions 0 and 2 open two of the list screens, and position 6, the task icon,
    // opens the app wall.
    assertEquals(7, grid.getAdapter().getCount());
    grid.performItemClick(null, 0, 0);
    opened(home, WXVirtualNormalAlipayRedpaperListActivity.class);
    grid.performItemClick(null, 2, 2);
    opened(home, WXVirtualCompanyAlipayRedpaperListActivity.class);
    assertEquals("任务赚钱", text(grid.getAdapter().getView(6, null, grid), R.id.home_icon_title));
    grid.performItemClick(null, 6, 6);
    opened(home, AlihbAppwallListActivity.class);
  }

  @Test
  public void countdownCardsShowPollNormalAndVipAndOpenTheirRedPackets() throws Exception {
    // The poll round to come starts in two hours (the last one is used up); the normal and VIP
    // packets of the seed have started.
    server.area(RedpaperApi.class).setStartTime(161, System.currentTimeMillis() + 7230000L);
    MainActivity home = home();
    View poll = home.findViewById(R.id.countdown_poll_view);
    View normal = home.findViewById(R.id.countdown_normal_view);
    View vip = home.findViewById(R.id.countdown_vip_view);
    // isShown needs the view and every parent to be visible, so this waits until all three cards
    // are laid out on screen.
    await(() -> poll.isShown() && normal.isShown() && vip.isShown());
    assertEquals("未开抢", text(poll, R.id.rd_poll_grabbutton));
    assertEquals("02", text(poll, R.id.rd_poll_countdown_hour));
    assertEquals("00", text(poll, R.id.rd_poll_countdown_minute));
    assertFalse(poll.findViewById(R.id.rd_poll_grabbing).isShown());
    assertEquals("整点现金红包", text(normal, R.id.rd_normal_title));
    assertEquals("开抢中", text(normal, R.id.rd_normal_grabbutton));
    assertTrue(normal.findViewById(R.id.rd_normal_grabbing).isShown());
    assertEquals("开抢中", text(vip, R.id.rd_vip_grabbutton));

    poll.performClick();
    // The poll card passes only the round id under INTENT_VRID, while the normal and VIP cards
    // pass the whole packet, read back with readRedpaper.
    assertEquals(161L, opened(home, WXVirtualRedpaperPollDetailActivity.class)
        .getLongExtra("INTENT_VRID", 0));
    normal.performClick();
    assertEquals(101L, (long) VirtualRedpaperDetailActivity.readRedpaper(
        opened(home, WXVirtualAlipayRedpaperDetailActivity.class).getExtras()).getVrid());
    vip.performClick();
    assertEquals(111L, (long) VirtualRedpaperDetailActivity.readRedpaper(
        opened(home, WXVirtualAlipayRedpaperDetailActivity.class).getExtras()).getVrid());
  }

  @Test
  public void headlinesOfChannelOneComeMixedWithFeedItems() throws Exception {
    MainActivity home = home();
    LinearLayout news = (LinearLayout) home.findViewById(R.id.rd_news_view);
    // Six children are expected: five channel-one headlines and one feed item.
    await(() -> news.getChildCount() == 6);
    Set<String> channelOne = new HashSet<>();
    for (JsonElement article : server.seed().getAsJsonObject("news").getAsJsonArray("articles")) {
      if (article.getAsJsonObject().get("channelId").getAsInt() == 1) {
        channelOne.add(article.getAsJsonObject().get("title").getAsString());
      }
    }
    Set<String> headlines = new HashSet<>();
    for (int i = 0; i < 6; i++) {
      String title = text(news.getChildAt(i), R.id.news_summary_title_tv);
      // The feed item sits at index 1, after the first headline; every other row must be a
      // distinct channel-one title, five in all.
      if (i == 1) {
        assertEquals("省钱购物\n每天领优惠券", title);
      } else {
        assertTrue(title, channelOne.contains(title));
        headlines.add(title);
      }
    }
    assertEquals(5, headlines.size());
    assertTrue(home.findViewById(R.id.rd_load_more).isShown());

    news.getChildAt(0).performClick();
    // A headline opens the web view with a non-empty content URL, while the feed item starts a
    // download and shows its toast.
    assertTrue(opened(home, NewsWebViewActivity.class).getStringExtra("CONTENT_URL").length() > 0);
    news.getChildAt(1).performClick();
    assertEquals("开始下载 省钱购物", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withNoFeedItemsTheHeadlinesShowAlone() throws Exception {
    // Empties the seeded feed apps for this test only; finally restores the original array so the
    // other tests in the class still see it.
    JsonObject feed = server.seed().getAsJsonObject("appTasks").getAsJsonObject("lists").getAsJsonObject("feedAds");
    JsonElement apps = feed.remove("apps");
    feed.add("apps", new JsonArray());
    try {
      MainActivity home = home();
      LinearLayout news = (LinearLayout) home.findViewById(R.id.rd_news_view);
      // With no feed items, only the five headlines remain.
      await(() -> news.getChildCount() == 5);
    } finally {
      feed.add("apps", apps);
    }
  }

  @Test
  public void bannersThatComeAfterTheHomeWasLeftAreDropped() {
    // Background work is held until after the home has finished, so the banner results arrive for
    // an activity that is already gone.
    PausedExecutorService background = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(background);
    MainActivity home = home();
    home.finish();
    background.runAll();
    ShadowLooper.idleMainLooper();
    // The banner view stays GONE, so results that arrive after finish are not applied.
    assertEquals(View.GONE, home.findViewById(R.id.activities_view).getVisibility());
  }

  @Test
  public void loadMoreSwitchesToTheNewsTab() throws Exception {
    MainActivity home = home();
    ViewGroup tabs = (ViewGroup) home.findViewById(R.id.main_tabs);
    // Four tabs, the first being the home, which is page 0 at start.
    assertEquals(4, tabs.getChildCount());
    assertEquals("首页", ((TextView) tabs.getChildAt(0)).getText().toString());
    assertEquals(0, home.viewPager.getCurrentItem());
    View more = home.findViewById(R.id.rd_load_more);
    await(more::isShown);
    more.performClick();
    // Load more selects page 2, which holds the NewsMainFragment.
    assertEquals(2, home.viewPager.getCurrentItem());
    assertTrue(((FragmentPagerAdapter) home.viewPager.getAdapter()).getItem(2)
        instanceof NewsMainFragment);
    // The home's panel above the pager stays with the home page.
    tabs.getChildAt(1).performClick();
    assertEquals(1, home.viewPager.getCurrentItem());
    // On page 1 both the rank panel and the grab panel are hidden.
    assertEquals(View.GONE, home.findViewById(R.id.main_rank_panel).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.main_panel).getVisibility());
  }
}
