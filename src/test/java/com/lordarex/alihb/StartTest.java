/*
 * Exercises the launch flow under Robolectric: the first-run guide, the splash and its task
 * poster, the home screen's success dialog and share, and the start-up config fetch. AppStart
 * opens the guide on a first launch and the splash on later launches; the splash then hands over
 * to MainActivity after a delay or a tap. Timed steps are driven by idling the main looper for set
 * durations, and background work by a paused executor that the test runs by hand.
 */
package com.lordarex.alihb;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.lordarex.alihb.application.ConfigStore;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.e.OptionsLoader;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.redpaper.activity.AppStart;
import com.lordarex.redpaper.activity.GuideActivity;
import com.lordarex.redpaper.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch: the first-run guide and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTestBase {

  @Test
  public void guidePagesEndInTheEnterButtonWhichOpensTheHome() {
    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
    LinearLayout dots = (LinearLayout) guide.findViewById(R.id.guide_dots);
    // Five pages give five dots, and the enter button's layout stays hidden until the last page.
    assertEquals(5, dots.getChildCount());
    assertEquals(View.GONE, guide.findViewById(R.id.guide_layout).getVisibility());
    // Index 4 is the last page; turning to it selects the last dot and shows the enter button.
    pager.setCurrentItem(4);
    assertTrue(dots.getChildAt(4).isSelected());
    assertFalse(dots.getChildAt(0).isSelected());
    assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_layout).getVisibility());
    guide.findViewById(R.id.guide_btn).performClick();
    Intent next = shadowOf(guide).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // The guide finishes itself after starting the home, so back does not return to it.
    assertTrue(guide.isFinishing());
  }

  @Test
  public void homeAsksForAShareUntilConfirmedAndSharesTheLink() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Two seconds of main-looper time lets the delayed success dialog appear.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
    success.findViewById(R.id.success_confirm).performClick();
    assertTrue(WXConfigSingleton.getInstance().isDialogConfirmed());
    // Once confirmed, asking for the dialog again shows nothing new, so the latest dialog stays
    // the same object.
    home.showSuccessDialog();
    ShadowLooper.idleMainLooper();
    assertSame(success, ShadowDialog.getLatestDialog());

    // Loading the options before the share gives the share text its link.
    new OptionsLoader().run();
    home.findViewById(R.id.main_share).performClick();
    ShadowLooper.idleMainLooper();
    // The share choice dialog's first item leads to the system chooser.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    Intent chooser = shadowOf(home).getNextStartedActivity();
    // The chooser wraps the real share intent in EXTRA_INTENT, and the text is read from that
    // inner intent.
    String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
        .getStringExtra(Intent.EXTRA_TEXT);
    String link = server.seed().getAsJsonObject("appTasks").getAsJsonObject("options").get("shareLink").getAsString();
    assertTrue(text, text.endsWith(link));
  }

  @Test
  public void aStartThatCouldNotFetchTheWebConfigLeavesItToTheNextStart() {
    PausedExecutorService background = new PausedExecutorService();
    // Async tasks go to a paused executor, so the fetch runs only at runAll, and the following
    // idle delivers its result on the main thread.
    ShadowPausedAsyncTask.overrideExecutor(background);
    ConfigStore config = WXConfigSingleton.getInstance().configManager;
    // Port 1 on the local host is not reachable, so the first start's fetch fails and saves no URL
    // list.
    HttpUtils.setServerUrl("http://127.0.0.1:1");
    Robolectric.buildActivity(AppStart.class).setup();
    background.runAll();
    ShadowLooper.idleMainLooper();
    assertNull(config.getUrlList());
    HttpUtils.setServerUrl(server.getUrl());
    // The next start, against the real test server, fills the list, so a failed fetch leaves
    // nothing in the way.
    Robolectric.buildActivity(AppStart.class).setup();
    background.runAll();
    ShadowLooper.idleMainLooper();
    assertNotNull(config.getUrlList());
  }

  @Test
  public void firstLaunchOpensTheGuideOnlyOnce() {
    AppStart first = Robolectric.buildActivity(AppStart.class).setup().get();
    assertEquals(GuideActivity.class.getName(),
        shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    // The first launch hands over to the guide and finishes.
    assertTrue(first.isFinishing());
    AppStart second = Robolectric.buildActivity(AppStart.class).setup().get();
    // The second launch stays open, so it does not hand over to the guide again.
    assertFalse(second.isFinishing());
  }

  @Test
  public void laterLaunchShowsTheSplashTaskThenOpensTheHomeOnce() throws Exception {
    // Called once beforehand so that this AppStart behaves as a later launch and shows the splash
    // rather than the guide.
    ImageLoader.getInstance().shouldShowGuide(RuntimeEnvironment.getApplication());
    AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
    View poster = splash.findViewById(R.id.splash_ads_poster);
    await(() -> poster.isShown());
    // Five seconds of looper time covers the splash delay before the home opens.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertEquals(MainActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // No second start follows, so the home is opened only once.
    assertNull(shadowOf(splash).getNextStartedActivity());

    // A news link that comes after the start goes straight to the home, with its extras.
    Intent news = new Intent().putExtra("CONTENT_URL", "http://news.example/1.html");
    ActivityController<AppStart> again = Robolectric.buildActivity(AppStart.class).setup();
    again.newIntent(news);
    Intent home = shadowOf(again.get()).getNextStartedActivity();
    assertEquals("http://news.example/1.html", home.getStringExtra("CONTENT_URL"));
  }

  @Test
  public void tappingTheSplashTaskOpensTheHomeAndStartsItsDownload() throws Exception {
    ImageLoader.getInstance().shouldShowGuide(RuntimeEnvironment.getApplication());
    AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
    View poster = splash.findViewById(R.id.splash_ads_poster);
    await(() -> poster.isShown());
    // Tapping the poster opens the home at once, and the download toast appears only after the
    // looper runs.
    poster.performClick();
    assertEquals(MainActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    ShadowLooper.idleMainLooper();
    assertEquals("已经开始下载 天天读书", ShadowToast.getTextOfLatestToast());
  }
}
