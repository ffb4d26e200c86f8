/*
 * Robolectric tests for the news screens against the test backend. They cover the tabs, balance
 * title and guide of the news screen, a channel's paged list with its feed ad, and an article with
 * its timed read reward. They also cover the reward calls themselves, file and download requests
 * from a page, the news push prompt, and the home screen passing on a news link. Lists are driven
 * by scrolling and synthetic drags, and each row is scrolled into view and laid out before it is
 * read. The reward calls run through the app's own task classes, whose callbacks fill a one-slot
 * array that the test waits on. Balances, coins and reading flags are read straight off the
 * backend's user objects and news area.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.alihb.libnews.activity.MartianNewsPushActivity;
import com.lordarex.alihb.libnews.activity.NewsWebViewActivity;
import com.lordarex.alihb.libnews.activity.WXVirtualNewsActivity;
import com.lordarex.alihb.libnews.api.task.ConfirmFinishReadingTask;
import com.lordarex.alihb.libnews.api.task.PreFinishReadingTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.libnews.response.RPNewsItem;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.rpauth.response.MartianGrabCoins;
import com.lordarex.server.NewsApi;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab, a channel's list, an article with its read reward, the news push. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends BackendTestBase {

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * The most recent popup window shown anywhere in the application, so hints from any screen can
   * be found.
   */
  private static PopupWindow latestPopup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** The list of a channel's page in the news screen. */
  private static RecyclerView channelList(WXVirtualNewsActivity news, int channelId) {
    // Searches the child fragments of the main news fragment for the page whose CHANNEL_ID
    // argument matches and whose view already exists; a page without a view is skipped.
    Fragment main = news.getSupportFragmentManager().findFragmentById(R.id.news_main_fragment);
    for (Fragment page : main.getChildFragmentManager().getFragments()) {
      if (page.getArguments().getInt("CHANNEL_ID") == channelId && page.getView() != null) {
        return (RecyclerView) page.getView().findViewById(R.id.irc);
      }
    }
    // Fails the test when no page of that channel has been created and laid out.
    throw new AssertionError("no page of channel " + channelId);
  }

  /** The row at a position, scrolled into view. */
  private static View row(RecyclerView list, int position) {
    // Scrolling first and then idling the main looper lets the list lay out that position;
    // otherwise findViewHolderForAdapterPosition could return null for a row off screen.
    list.scrollToPosition(position);
    ShadowLooper.idleMainLooper();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The titles of all rows (the last row is the load-more footer). */
  private static List<String> titles(RecyclerView list) {
    List<String> titles = new ArrayList<>();
    // Stops one short of the item count, so the footer, which has no title view, is never read.
    for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
      titles.add(text(row(list, i), R.id.news_summary_title_tv));
    }
    return titles;
  }

  /**
   * Headlines the channel is expected to serve; headlines() counts how many of them appear.
   */
  private static final List<String> HEADLINES = Arrays.asList("春运首日客流平稳，铁路加开夜间列车",
      "冬季养生：三种家常汤暖身又暖胃", "城市马拉松报名开启，名额三天抢光", "周末去哪儿：近郊赏梅好去处推荐",
      "新年消费季开启，多家商场推出满减活动", "图书馆延长开放时间，假期座位可预约", "气象台发布提醒：本周后半段有降温");
  /**
   * The feed ad row's title view shows both lines, joined by a newline.
   */
  private static final String AD = "省钱购物\n每天领优惠券";

  private static long headlines(List<String> titles) {
    // Counts distinct known headlines, so an ad row or a title seen twice does not raise the
    // count; for example it gives 5 after the first page and 7 once the second page has loaded.
    return titles.stream().filter(HEADLINES::contains).distinct().count();
  }

  private static void drag(View view, float fromY, float toY) {
    // Sends down, move and up at x 100, 50 ms apart, as one quick vertical drag from fromY to toY;
    // a toY larger than fromY drags downward.
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
  }

  @Test
  public void newsTabShowsChannelsBalanceAndTheReadRewardGuide() throws Exception {
    // The reader's money of 1250 should show in the toolbar as 12.50元, which is 1250 divided by
    // 100.
    User reader = server.users().create("读者", "");
    reader.account.money = 1250;
    loginAs(reader);
    WXVirtualNewsActivity news = Robolectric.buildActivity(WXVirtualNewsActivity.class).setup().get();
    TabLayout tabs = (TabLayout) news.findViewById(R.id.tabs);
    Toolbar toolbar = (Toolbar) news.findViewById(R.id.toolbar);
    // Waits until both the three channel tabs and the balance title are in place.
    await(() -> tabs.getTabCount() == 3 && "我的零钱： 12.50元".equals(toolbar.getTitle()));
    assertEquals("推荐", tabs.getTabAt(0).getText());
    assertEquals("生活", tabs.getTabAt(2).getText());

    View guide = news.findViewById(R.id.martian_news_main_guide);
    assertEquals(View.VISIBLE, guide.getVisibility());
    guide.performClick();
    // Advances the main looper by 300 ms so the hint popup from the guide tap is up before it is
    // read.
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    View hint = latestPopup().getContentView();
    assertEquals("阅读资讯", text(hint, R.id.fr_hint_title));
    assertEquals("送现金奖励", text(hint, R.id.fr_hint_string));
    hint.findViewById(R.id.fr_known).performClick();
    // The hint's confirm button dismisses the popup.
    assertFalse(latestPopup().isShowing());
  }

  @Test
  public void newsGuideAsksToLogInFirst() {
    WXVirtualNewsActivity news = Robolectric.buildActivity(WXVirtualNewsActivity.class).setup().get();
    // Without a logged-in user the guide starts the login popup and shows no hint.
    news.findViewById(R.id.martian_news_main_guide).performClick();
    Intent login = shadowOf(news).getNextStartedActivity();
    assertEquals(PopupLoginActivity.class.getName(), login.getComponent().getClassName());
  }

  @Test
  public void channelListPagesRefreshesAndOpensArticlesAndAds() throws Exception {
    WXVirtualNewsActivity news = Robolectric.buildActivity(WXVirtualNewsActivity.class).setup().get();
    // The first page gives 7 items: 5 headlines, the feed ad at position 5 and the footer.
    await(() -> channelList(news, 1).getAdapter().getItemCount() == 7);
    RecyclerView list = channelList(news, 1);
    List<String> first = titles(list);
    assertEquals(5, headlines(first));
    assertEquals(AD, first.get(5));

    // A large scroll reaches the footer and loads the next page, which brings the two remaining
    // headlines.
    list.scrollBy(0, 100000);
    await(() -> headlines(titles(list)) == 7);
    list.scrollBy(0, 100000);
    // An empty page ends the list; each page also brought the feed ad once more.
    await(() -> list.getAdapter().getItemCount() == 11);
    // The count of 11 is 7 headlines plus 3 ads plus the footer, which now shows the end-of-list
    // text at position 10.
    assertEquals("没有更多了", ((TextView) row(list, 10)).getText().toString());

    // Scrolling to the top first lets the downward drag act as pull-to-refresh, which resets the
    // list to the 7 items of the first page.
    row(list, 0);
    drag(list, 50, 600);
    await(() -> list.getAdapter().getItemCount() == 7);
    assertEquals(5, headlines(titles(list)));
    // After the refresh the end of the list loads the next page again.
    list.scrollBy(0, 100000);
    await(() -> headlines(titles(list)) == 7);

    // Tapping a news row opens the article screen with the item's id and a content URL built from
    // the backend address and that id.
    row(list, 0).performClick();
    Intent article = shadowOf(news).getNextStartedActivity();
    assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
    String newsId = article.getStringExtra("NEWS_ID");
    assertEquals(server.getUrl() + "/news/page/" + newsId + ".html", article.getStringExtra("CONTENT_URL"));

    // Position 5 is the feed ad; tapping it starts a download of the advertised app and toasts the
    // app's name.
    row(list, 5).performClick();
    assertEquals("开始下载 省钱购物", ShadowToast.getTextOfLatestToast());
  }

  private static NewsApi newsApi() {
    // The backend area behind the news calls, used to read its reading and reward flags.
    return server.area(NewsApi.class);
  }

  /** The article screen of a news item, opened with the item's page and keys from the backend. */
  private static NewsWebViewActivity openArticle(String newsId) throws Exception {
    // Fetches the item from the backend, then passes its page URL, id and both keys as extras,
    // with channel 1 fixed, before building the screen.
    RPNewsItem item = (RPNewsItem) new JsonParser<>(RPNewsItem.class)
        .parse(HttpUtils.get("/news/get_news_item.do?newsId=" + newsId, null));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebViewActivity.class)
        .putExtra("CONTENT_URL", item.getContentUrl()).putExtra("NEWS_ID", item.getNewsId())
        .putExtra("UKEY", item.getUkey()).putExtra("TKEY", item.getTkey()).putExtra("CHANNEL_ID", 1);
    return Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
  }

  /** Scrolls the article up every 200 ms for 22 s. */
  private static void read(NewsWebViewActivity article) throws Exception {
    // 110 rounds of a 300-pixel upward drag, each followed by 200 ms of main-looper time, make 110
    // × 200 = 22 000 ms of simulated reading.
    View page = article.findViewById(R.id.libmars_webview);
    for (int i = 0; i < 110; i++) {
      drag(page, 600, 300);
      ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
      Thread.sleep(5);
    }
  }

  @Test
  public void readingAnArticleEarnsItsRewardOnceAfterTheShare() throws Exception {
    User reader = server.users().create("读者", "");
    loginAs(reader);
    NewsWebViewActivity article = openArticle("101");
    // The web view must have loaded the backend page for article 101, and that page's HTML carries
    // the headline.
    String page = shadowOf((WebView) article.findViewById(R.id.libmars_webview))
        .getLastLoadedUrl();
    assertEquals(server.getUrl() + "/news/page/101.html", page);
    assertTrue(HttpUtils.get(page, null).contains("<h1>春运首日客流平稳，铁路加开夜间列车</h1>"));
    View circle = article.findViewById(R.id.circularProgressBar);
    // The circular progress shows while the reward has not yet been earned.
    assertEquals(View.VISIBLE, circle.getVisibility());

    // Waits until the backend marks this reader as reading article 101 before any scrolling
    // starts.
    await(() -> newsApi().isReading(reader.uid, "101"));
    read(article);
    // After the 22 s of reading the progress hides and a guide popup offers a 0.20 reward that
    // needs a share.
    assertEquals(View.GONE, circle.getVisibility());
    View guide = latestPopup().getContentView();
    assertEquals("恭喜获得0.20元现金奖励", text(guide, R.id.fr_hint_title));
    assertEquals("分享后即可领取", text(guide, R.id.fr_hint_string));
    assertEquals("立即分享", text(guide, R.id.fr_known));
    guide.findViewById(R.id.fr_known).performClick();
    // Sharing claims the reward: the backend marks it rewarded and a second popup shows the
    // amount; the 20 in the account is the 0.20 shown.
    await(() -> newsApi().isRewarded(reader.uid, "101") && latestPopup().isShowing());
    assertEquals("0.20元", text(latestPopup().getContentView(), R.id.fr_hint_string));
    assertEquals(20, reader.account.money);

    // The guide now offers the share ad's app task.
    View badge = article.findViewById(R.id.martian_news_guide);
    // The badge is awaited rather than checked at once; its tap toasts that the app download has
    // started.
    await(() -> badge.getVisibility() == View.VISIBLE);
    badge.performClick();
    assertEquals("已开始下载看看视频", ShadowToast.getTextOfLatestToast());

    WXVirtualNewsActivity news = Robolectric.buildActivity(WXVirtualNewsActivity.class).setup().get();
    Toolbar toolbar = (Toolbar) news.findViewById(R.id.toolbar);
    // A news screen built afterwards shows the new balance, with 20 stored shown as 0.20元.
    await(() -> "我的零钱： 0.20元".equals(toolbar.getTitle()));

    // A second reading finds the article read before: the guide offers the app task, not a reward.
    NewsWebViewActivity again = openArticle("101");
    read(again);
    // Counting toasts checks that the guide tap adds exactly one toast, the download toast.
    int toasts = ShadowToast.shownToastCount();
    again.findViewById(R.id.martian_news_guide).performClick();
    assertEquals(toasts + 1, ShadowToast.shownToastCount());
    assertEquals("已开始下载看看视频", ShadowToast.getTextOfLatestToast());
    // The backend has no reading in progress for the reread, and the balance stays at 20.
    assertFalse(newsApi().isReading(reader.uid, "101"));
    assertEquals(20, reader.account.money);
  }

  /**
   * Unlike openArticle, this fetch passes the uid, so the item's read-before flag is for that
   * reader.
   */
  private static RPNewsItem item(String newsId, User reader) throws Exception {
    return (RPNewsItem) new JsonParser<>(RPNewsItem.class).parse(HttpUtils.get(
        "/news/get_news_item.do?newsId=" + newsId + "&uid=" + reader.uid, null));
  }

  /** The answer to the article screen's pre-finish (or confirm) call: a reward or an error. */
  private static Object reading(boolean confirm, RPNewsItem item, String tkey) throws Exception {
    // One-slot array so the anonymous callbacks can store the answer: a CommResultError on
    // failure, the received data otherwise.
    final Object[] answer = new Object[1];
    HttpTask<?, MartianGrabCoins> task;
    // Both branches set the same id and keys and differ only in the task class, pre-finish or
    // confirm; tkey is passed separately so that a wrong key can be tried.
    if (confirm) {
      ConfirmFinishReadingTask call = new ConfirmFinishReadingTask(null) {
        @Override
        public void onDataReceived(Object data) {
          answer[0] = data;
        }

        @Override
        protected void onResultError(CommResultError error) {
          answer[0] = error;
        }
      };
      call.getParams().setNewsId(item.getNewsId());
      call.getParams().setUkey(item.getUkey());
      call.getParams().setTkey(tkey);
      task = call;
    } else {
      PreFinishReadingTask call = new PreFinishReadingTask(null) {
        @Override
        public void onDataReceived(Object data) {
          answer[0] = data;
        }

        @Override
        protected void onResultError(CommResultError error) {
          answer[0] = error;
        }
      };
      call.getParams().setNewsId(item.getNewsId());
      call.getParams().setUkey(item.getUkey());
      call.getParams().setTkey(tkey);
      task = call;
    }
    // Starts the task, then waits until either callback has filled the slot.
    task.executeParallel();
    await(() -> answer[0] != null);
    return answer[0];
  }

  private static int code(Object answer) {
    // Throws ClassCastException when the call succeeded, which fails the test wherever an error
    // was expected.
    return ((CommResultError) answer).getErrorCode();
  }

  @Test
  public void readRewardIsCreditedOncePerUserAndArticle() throws Exception {
    User reader = server.users().create("读者", "");
    User other = server.users().create("邻居", "");
    RPNewsItem coinArticle = item("103", reader);
    // Before any login, the pre-finish call is refused with code 1.
    assertEquals(1, code(reading(false, coinArticle, coinArticle.getTkey())));

    loginAs(reader);
    // Confirming before any pre-finish by this reader is refused with 4001; a pre-finish then
    // offers 30 coins and no money for article 103.
    assertEquals(4001, code(reading(true, coinArticle, coinArticle.getTkey())));
    MartianGrabCoins offered = (MartianGrabCoins) reading(false, coinArticle, coinArticle.getTkey());
    assertEquals(30, offered.getCoins());
    assertEquals(0, offered.getMoney());
    // A wrong tkey is refused with 400, and the right one then credits the 30 coins once.
    assertEquals(400, code(reading(true, coinArticle, "not-the-title")));
    assertEquals(30, ((MartianGrabCoins) reading(true, coinArticle, coinArticle.getTkey())).getCoins());
    assertEquals(30, reader.account.coins);

    // Once the coins are credited, both calls answer 4002 for this reader and the balances stay
    // unchanged; the item shows as read before only for this reader.
    assertEquals(4002, code(reading(true, coinArticle, coinArticle.getTkey())));
    assertEquals(4002, code(reading(false, coinArticle, coinArticle.getTkey())));
    assertEquals(30, reader.account.coins);
    assertEquals(0, reader.account.money);
    assertTrue(item("103", reader).getReadBefore());
    assertFalse(item("103", other).getReadBefore());

    loginAs(other);
    // The second reader gets the same 30 coins, so the once-only rule holds per reader and
    // article.
    reading(false, coinArticle, coinArticle.getTkey());
    assertEquals(30, ((MartianGrabCoins) reading(true, coinArticle, coinArticle.getTkey())).getCoins());
    assertEquals(30, other.account.coins);

    // The article, which has no pictures, opens as read before: no reading progress shows.
    View circle = openArticle("103").findViewById(R.id.circularProgressBar);
    await(() -> circle.getVisibility() == View.GONE);
  }

  @Test
  public void articleFileChooserAndDownloadsDoWhatThePageAsks() throws Exception {
    NewsWebViewActivity article = openArticle("201");
    Object[] chosen = {"none"};
    // chosen starts as "none" so that a later null shows the callback ran with null. Picking the
    // first dialog item starts a content picker for a result, and the returned data URI reaches
    // the callback.
    article.openFileChooser(uri -> chosen[0] = uri, "image/*", "");
    ShadowLooper.idleMainLooper();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    Intent pick = shadowOf(article).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    Uri photo = Uri.parse("content://media/photo/1");
    shadowOf(article).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    assertEquals(photo, chosen[0]);

    article.openFileChooser(uri -> chosen[0] = uri, "image/*", "");
    ShadowLooper.idleMainLooper();
    // Cancelling the chooser dialog hands null to the callback.
    ShadowAlertDialog.getLatestAlertDialog().cancel();
    ShadowLooper.idleMainLooper();
    assertEquals(null, chosen[0]);

    WebView page = (WebView) article.findViewById(R.id.libmars_webview);
    // An APK download from the page asks for confirmation; its positive button starts the
    // download, and the toast names the file after the last segment of the URL.
    shadowOf(page).getDownloadListener().onDownloadStart("http://apps.example/apk/reader.apk", "",
        "", "application/vnd.android.package-archive", 1024);
    ShadowLooper.idleMainLooper();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("已开始下载reader.apk", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void newsPushOpensTheArticleOrCloses() {
    Intent push = new Intent(RuntimeEnvironment.getApplication(), MartianNewsPushActivity.class)
        .putExtra("NEWS_TITLE", "春运首日客流平稳，铁路加开夜间列车")
        .putExtra("CONTENT_URL", server.getUrl() + "/news/page/101.html").putExtra("NEWS_ID", "101")
        .putExtra("UKEY", "u").putExtra("TKEY", "t").putExtra("CHANNEL_ID", 1);
    // The prompt shows the pushed title from its extras.
    MartianNewsPushActivity prompt = Robolectric.buildActivity(MartianNewsPushActivity.class, push)
        .setup().get();
    assertEquals("春运首日客流平稳，铁路加开夜间列车", text(prompt.getWindow().getDecorView(), R.id.push_news_title));
    // Enter starts the article with the pushed URL, id and channel plus the download hint set,
    // then finishes the prompt.
    prompt.findViewById(R.id.push_news_enter).performClick();
    Intent article = shadowOf(prompt).getNextStartedActivity();
    assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
    assertEquals(server.getUrl() + "/news/page/101.html", article.getStringExtra("CONTENT_URL"));
    assertEquals("101", article.getStringExtra("NEWS_ID"));
    assertEquals(1, article.getIntExtra("CHANNEL_ID", 0));
    assertTrue(article.getBooleanExtra(NewsWebViewActivity.INTENT_DOWNLOAD_HINT_KEY, false));
    assertTrue(prompt.isFinishing());

    MartianNewsPushActivity closed = Robolectric.buildActivity(MartianNewsPushActivity.class, push)
        .setup().get();
    // Close finishes the prompt without starting anything.
    closed.findViewById(R.id.push_news_close).performClick();
    assertTrue(closed.isFinishing());
    assertEquals(null, shadowOf(closed).getNextStartedActivity());
  }

  @Test
  public void homeHasTheNewsTabAndOpensANewsLink() throws Exception {
    Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("CONTENT_URL", server.getUrl() + "/news/page/201.html").putExtra("NEWS_ID", "201")
        .putExtra("UKEY", "u").putExtra("TKEY", "t").putExtra("CHANNEL_ID", 2);
    // Given article extras, the home screen starts the article screen during setup and carries
    // channel 2 through.
    MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
    Intent article = shadowOf(home).getNextStartedActivity();
    assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
    assertEquals(server.getUrl() + "/news/page/201.html", article.getStringExtra("CONTENT_URL"));
    assertEquals("201", article.getStringExtra("NEWS_ID"));
    assertEquals(2, article.getIntExtra("CHANNEL_ID", 0));

    TabLayout channels = (TabLayout) home.findViewById(R.id.tabs);
    // The home screen still loads the three news channel tabs.
    await(() -> channels.getTabCount() == 3);
  }
}
