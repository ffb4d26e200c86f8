/*
 * Runs a launch end to end in Robolectric. It builds AppStart and runs its main-looper work so the
 * splash records its next activity, then builds MainActivity from that Intent. After waiting for
 * background answers, it lays out the decor view at 720x1280, draws it into a bitmap saved as PNG,
 * and recursively prints the visible non-empty texts.
 */
package com.lordarex.alihb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordarex.redpaper.activity.AppStart;
import com.lordarex.redpaper.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric against the backend replacement, from AppStart through
 * the splash into MainActivity, then writes target/home.png and prints the screen's texts.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends BackendTestBase {

  @Test
  public void start() throws Exception {
    // The guide has been seen: this is a later launch.
    com.lordarex.libmars.common.ImageLoader.getInstance()
        .shouldShowGuide(org.robolectric.RuntimeEnvironment.getApplication());
    // setup drives the activity through create, start, resume and becoming visible.
    AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
    // Runs main-looper tasks due within five seconds of simulated time, so the splash's delayed
    // posts fire.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    // The splash's startActivity is only recorded by the shadow, so its Intent is replayed here to
    // build the next screen.
    Intent next = shadowOf(splash).getNextStartedActivity();
    MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // Fifty rounds of 100 ms simulated time plus 20 ms of real sleep let background threads post
    // results to the main looper.
    for (int i = 0; i < 50; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    View screen = home.getWindow().getDecorView();
    // With no real window, measure and layout must be called by hand to get a fixed 720x1280 frame
    // before drawing.
    screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 720, 1280);
    Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/home.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("home screen: target/home.png");
    printTexts(screen);
  }

  private static void printTexts(View view) {
    // A hidden view is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
