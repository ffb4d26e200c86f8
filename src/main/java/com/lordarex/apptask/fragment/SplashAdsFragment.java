/*
 * Shows one splash ad over the app for SHOW_MILLIS, fetched from the server by a
 * FeedAdsRequestTask that loadSplashAds starts. When the list arrives, showTask takes its first
 * entry, loads the poster, reports it as shown and arms three ways out: a poster tap, the skip
 * button and a delayed timer. The ended flag is shared by all three, so the listener hears exactly
 * one of clicked or skipped. setSplashListener must be called before a task can arrive, because
 * showTask calls the listener without a null check.
 */
package com.lordarex.apptask.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordarex.alihb.R;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.libmars.common.ImageLoader;

/**
 * The app's own splash: the first splash task from the server, shown for a few seconds; a tap
 * clicks it and "skip" or the end of its time skips it. Without a task nothing shows.
 */
public class SplashAdsFragment extends Fragment {

  /**
   * A path relative to the server; FeedAdsRequestTask.Params returns it as the request URL.
   */
  private static final String SPLASH_ADS_URL = "/redpaper/dv/get_splash_ads.do";
  /**
   * How long the ad stays before the timer counts it as skipped: 3000 ms, so 3 seconds.
   */
  private static final int SHOW_MILLIS = 3000;

  private View root;
  private ImageView posterView;
  private AppTaskListener splashListener;
  /**
   * False until the first tap, skip or timeout; end() sets it, so only the first of these reports
   * anything.
   */
  private boolean ended;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    root = inflater.inflate(R.layout.apptask_fragment_splash_ads, container, false);
    posterView = (ImageView) root.findViewById(R.id.splash_ads_poster);
    return root;
  }

  public void setSplashListener(AppTaskListener listener) {
    this.splashListener = listener;
  }

  public void loadSplashAds() {
    new FeedAdsRequestTask() {
      @Override
      public void onDataReceived(Object data) {
        AppTaskList list = (AppTaskList) data;
        // isAdded() drops a result that arrives after the fragment has been detached, when its
        // views can no longer be shown.
        if (list.getApps() != null && !list.getApps().isEmpty() && isAdded()) {
          showTask(list.getApps().get(0));
        }
      }
    }.execute(SPLASH_ADS_URL);
  }

  /**
   * Each of noimg's three slots is given to ImageLoader, so the same drawable appears for every
   * fallback state.
   */
  private void showTask(final AppTask task) {
    ImageLoader.displayImage(task.posterUrl, posterView,
        new int[] {R.drawable.noimg, R.drawable.noimg, R.drawable.noimg});
    root.setVisibility(View.VISIBLE);
    splashListener.onTaskShown(task);
    posterView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // end() runs before the listener, so a timer that fires later finds ended set and reports
        // no skip.
        end();
        splashListener.onTaskClicked(task);
      }
    });
    View.OnClickListener skip = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        skip(task);
      }
    };
    root.findViewById(R.id.splash_ads_skip).setOnClickListener(skip);
    // The Handler is tied to the thread that runs showTask. The runnable is never cancelled, so it
    // always fires; end() keeps it from reporting a second time. For example, a tap at 1 s reports
    // a click, and the timeout at 3 s then returns without effect.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        skip(task);
      }
    }, SHOW_MILLIS);
  }

  /**
   * Shared by the skip button and the timeout; whichever comes first reports the skip, and the
   * later one is ignored.
   */
  private void skip(AppTask task) {
    if (end()) {
      splashListener.onTaskSkipped(task);
    }
  }

  /** Returns false when the splash has ended already. */
  private boolean end() {
    // Reads the flag before setting it: the first call returns true and every later call returns
    // false.
    boolean wasShowing = !ended;
    ended = true;
    return wasShowing;
  }
}
