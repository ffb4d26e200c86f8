/*
 * Covers the polling service's start reminders and its alarm timing, push message handling and
 * push-token binding. `poll` runs `PollingService` once until it stops itself. `notifications` and
 * `alarm` read the shadowed notification and alarm managers, so each test can check the next
 * scheduled run as a distance from `SystemClock.elapsedRealtime()`. Start times are set in
 * `RedpaperApi` before each poll, which steers which branch the service takes. News push data is
 * shared through `NEWS`, and the opened intents are followed screen by screen to check the extras
 * carried along.
 */
package com.lordarex.alihb;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.lordarex.alihb.analytics.NotificationHelper;
import com.lordarex.alihb.data.RPChannelNewsItem;
import com.lordarex.alihb.libnews.activity.MartianNewsPushActivity;
import com.lordarex.alihb.libnews.activity.NewsWebViewActivity;
import com.lordarex.app.service.PollingService;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libpush.BaiduPushManager;
import com.lordarex.libpush.PushManager;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.redpaper.activity.AppStart;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.server.PushApi;
import com.lordarex.server.RedpaperApi;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packet reminders, push messages and push tokens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTestBase {

  /**
   * A channel news push: channel 3, with one article whose ids and keys are checked on each hop.
   */
  static final String NEWS = "{\"channelId\":3,\"title\":\"今日热点\",\"newsItem\":{\"title\":\"一篇文章\","
      + "\"contentUrl\":\"http://news.example/a/7.html\",\"newsId\":\"7\",\"ukey\":\"u7\",\"tkey\":\"t7\"}}";

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  static ShadowNotificationManager notifications() {
    return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
  }

  /**
   * `getNextScheduledAlarm` returns the next pending alarm, which each poll reschedules.
   */
  static ShadowAlarmManager.ScheduledAlarm alarm() {
    return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
  }

  /** Runs the service once, as the home or its alarm starts it, until it stopped itself. */
  static void poll() throws Exception {
    // `startCommand(0, 1)` delivers one start with flags 0 and start id 1.
    final PollingService service = Robolectric.buildService(PollingService.class).create().startCommand(0, 1).get();
    // The service's fetch runs asynchronously, so the test waits for `stopSelf` rather than
    // returning straight after the start command.
    await(() -> shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void theHomeStartsPollingWhichRemindsThreeMinutesBeforeAStartAndOpensTheDetail() throws Exception {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Opening the home is enough to start the polling service.
    assertEquals(PollingService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

    // The next packet (102) starts in 30 minutes: no reminder yet, the alarm comes back 3 minutes before.
    server.area(RedpaperApi.class).setStartTime(102, System.currentTimeMillis() + 30 * 60000);
    poll();
    assertEquals(0, notifications().size());
    ShadowAlarmManager.ScheduledAlarm next = alarm();
    assertEquals(AlarmManager.ELAPSED_REALTIME, next.getType());
    long in = next.getTriggerAtMs() - SystemClock.elapsedRealtime();
    // Thirty minutes to the start minus three gives 27 min = 1,620,000 ms. The lower bound of
    // 1,610,000 ms leaves 10 s for the time that passes between setting the start time and reading
    // the clock.
    assertTrue(in > 26 * 60000 + 50000 && in <= 27 * 60000);
    // The alarm's `PendingIntent` targets the same service.
    assertEquals(PollingService.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());

    // The alarm's run, 2 minutes before the start: the reminder, which opens the home with the packet.
    server.area(RedpaperApi.class).setStartTime(102, System.currentTimeMillis() + 2 * 60000);
    poll();
    Notification reminder = notifications().getAllNotifications().get(0);
    assertEquals("红包开抢啦！", reminder.extras.getString(Notification.EXTRA_TITLE));
    // The saved intent inside the notification's `PendingIntent` is what a tap would start.
    Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    // The packet travels in the `VRREDPAPER_DETAIL` bundle extra.
    assertEquals(102L, (long) VirtualRedpaperDetailActivity.readRedpaper(open.getBundleExtra("VRREDPAPER_DETAIL")).getVrid());
    // After a reminder the next poll comes four minutes later.
    in = alarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
    // Four minutes is 240,000 ms, with the same 10 s slack below it.
    assertTrue(in > 3 * 60000 + 50000 && in <= 4 * 60000);

    // The same packet is not announced twice.
    poll();
    // Still one notification: packet 102 already had its reminder.
    assertEquals(1, notifications().size());

    // Starting the home with the reminder's intent makes it open the packet's detail on its own.
    MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
    Intent detail = shadowOf(opened).getNextStartedActivity();
    assertEquals(102L, (long) VirtualRedpaperDetailActivity.readRedpaper(detail.getExtras()).getVrid());
  }

  @Test
  public void aFailedFetchPollsAgainInHalfAnHour() {
    PausedExecutorService background = new PausedExecutorService();
    // AsyncTask background work now runs only when `runAll` is called.
    ShadowPausedAsyncTask.overrideExecutor(background);
    // The server cannot be reached.
    HttpUtils.setServerUrl("http://127.0.0.1:1");
    Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
    // The background fetch fails here, and its result is posted to the main looper.
    background.runAll();
    // Idling delivers the failure callback, which schedules the retry alarm.
    ShadowLooper.idleMainLooper();
    long in = alarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
    // Thirty minutes is 1,800,000 ms, and the bound allows up to one minute of slack.
    assertTrue(in > 29 * 60000 && in <= 30 * 60000);
  }

  @Test
  public void pushMessagesBecomeARedpaperReminderOrTheNewsOfferAndOthersAreIgnored() {
    // A packet JSON starting one minute from now becomes a reminder notification.
    BaiduPushManager.getInstance().deliverMessage(app(), "{\"vrid\":161,\"vrtype\":6,\"title\":\"每周红包\",\"startTime\":"
        + (System.currentTimeMillis() + 60000) + "}");
    assertEquals(1, notifications().size());
    Intent open = shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent();
    assertEquals(161L, (long) VirtualRedpaperDetailActivity.readRedpaper(open.getBundleExtra("VRREDPAPER_DETAIL")).getVrid());

    MiPushManager.getInstance().deliverMessage(app(), NEWS);
    // A news push starts the offer screen from the application context rather than posting a
    // notification.
    Intent offer = shadowOf(app()).getNextStartedActivity();
    assertEquals(MartianNewsPushActivity.class.getName(), offer.getComponent().getClassName());
    assertEquals("一篇文章", offer.getStringExtra("NEWS_TITLE"));
    assertEquals("http://news.example/a/7.html", offer.getStringExtra("CONTENT_URL"));
    assertEquals(3, offer.getIntExtra("CHANNEL_ID", 0));
    MartianNewsPushActivity screen = Robolectric.buildActivity(MartianNewsPushActivity.class, offer).setup().get();
    assertEquals("一篇文章", ((TextView) screen.findViewById(R.id.push_news_title)).getText().toString());
    screen.findViewById(R.id.push_news_close).performClick();
    assertTrue(screen.isFinishing());
    // The offer is rebuilt so the enter button can be tested on a fresh screen. Both close and
    // enter finish the screen.
    screen = Robolectric.buildActivity(MartianNewsPushActivity.class, offer).setup().get();
    screen.findViewById(R.id.push_news_enter).performClick();
    Intent article = shadowOf(screen).getNextStartedActivity();
    assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
    assertEquals("http://news.example/a/7.html", article.getStringExtra("CONTENT_URL"));
    assertTrue(screen.isFinishing());

    MiPushManager.getInstance().deliverMessage(app(), "{\"msg\":\"hello\"}");
    BaiduPushManager.getInstance().deliverMessage(app(), "not json");
    // Still only the packet reminder from the first message.
    assertEquals(1, notifications().size());
    // The offer intent was already popped, so null means neither ignored message started anything.
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void aNewsNotificationOpensTheStartWhichOpensTheArticle() {
    NotificationHelper.showNewsNotification(app(), JsonUtils.getInstance().fromJson(NEWS, RPChannelNewsItem.class));
    // The news notification is looked up by the id 7.
    Notification news = notifications().getNotification(7);
    assertEquals("今日热点", news.extras.getString(Notification.EXTRA_TITLE));
    Intent open = shadowOf(news.contentIntent).getSavedIntent();
    assertEquals(AppStart.class.getName(), open.getComponent().getClassName());
    assertEquals("http://news.example/a/7.html", open.getStringExtra("CONTENT_URL"));
    assertEquals("7", open.getStringExtra("NEWS_ID"));
    assertEquals("u7", open.getStringExtra("UKEY"));
    assertEquals("t7", open.getStringExtra("TKEY"));
    assertEquals(3, open.getIntExtra("CHANNEL_ID", 0));

    // The start passes the article on to the home.
    ImageLoader.getInstance().shouldShowGuide(app());
    AppStart start = Robolectric.buildActivity(AppStart.class, open).setup().get();
    // Advancing the main looper by five seconds runs the start screen's delayed work, which
    // launches the home.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    Intent home = shadowOf(start).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals("http://news.example/a/7.html", home.getStringExtra("CONTENT_URL"));
    assertEquals("7", home.getStringExtra("NEWS_ID"));
    assertEquals(3, home.getIntExtra("CHANNEL_ID", 0));
    // The home then forwards the article extras to `NewsWebViewActivity`.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
    Intent article = shadowOf(main).getNextStartedActivity();
    assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
    assertEquals("http://news.example/a/7.html", article.getStringExtra("CONTENT_URL"));
    assertEquals("u7", article.getStringExtra("UKEY"));
    assertEquals(3, article.getIntExtra("CHANNEL_ID", 0));
  }

  @Test
  public void theHomeBindsThePushTokensOfTheLoggedInUser() throws Exception {
    // Push clients must be initialised before the home can bind their tokens.
    PushManager.init(app());
    final PushApi push = server.area(PushApi.class);
    User user = seedUser();
    Robolectric.buildActivity(MainActivity.class).setup();
    // Nothing should be sent here, so there is no event to await; a fixed 200 ms pause precedes
    // the negative check.
    Thread.sleep(200);
    assertNull(push.miToken(user.uid));

    loginAs(user);
    Robolectric.buildActivity(MainActivity.class).setup();
    // Both tokens are bound asynchronously after login, so the test polls until both have arrived.
    await(() -> push.miToken(user.uid) != null && push.baiduToken(user.uid) != null);
    assertEquals(MiPushManager.TEST_TOKEN, push.miToken(user.uid));
    assertEquals(BaiduPushManager.TEST_TOKEN, push.baiduToken(user.uid));
  }
}
