/*
 * Ad web view fragment for the splash screen. It turns off the base class default action and
 * forwards ad shown, skipped, closed and URL loaded events to its activity when that activity
 * implements SplashAdHost.
 */
package com.lordarex.alihb.fragment;

import android.support.v4.app.FragmentActivity;

import com.lordarex.apptask.fragment.AdsWebViewFragment;
import com.lordarex.libmars.common.ImageLoader;

public class SplashAdFragment extends AdsWebViewFragment {

  /**
   * The hosting activity implements this interface to receive splash ad events; an activity that
   * does not implement it receives none of them.
   */
  public static interface SplashAdHost {
    public void onAdShown();
    public void onAdSkipped();
    public void onAdClosed();
    public void onAdUrlLoaded(String url);
  }

  @Override
  protected boolean enableDefaultAction() {
    return false;
  }

  @Override
  protected void onAdsShown() {
    FragmentActivity activity = getActivity();
    // A detached activity, or one that is not a host, is skipped without notice.
    if (activity == null || !(activity instanceof SplashAdHost)) {
      return;
    }
    ((SplashAdHost)activity).onAdShown();
  }

  @Override
  protected void onAdsSkipped() {
    FragmentActivity activity = getActivity();
    if (activity == null || !(activity instanceof SplashAdHost)) {
      return;
    }
    ((SplashAdHost)activity).onAdSkipped();
  }

  @Override
  protected void onAdsUrlLoaded(String url) {
    FragmentActivity activity = getActivity();
    // The URL goes to the host first, then the base handling runs whether or not a host is
    // present.
    if (activity != null && activity instanceof SplashAdHost) {
      ((SplashAdHost)activity).onAdUrlLoaded(url);
    }
    super.onAdsUrlLoaded(url);
  }

  @Override
  protected void onAdsClosed() {
    FragmentActivity activity = getActivity();
    if (activity == null || !(activity instanceof SplashAdHost)) {
      return;
    }
    ((SplashAdHost)activity).onAdClosed();
  }

  @Override
  public String getAdsUrl() {
    // ImageLoader.debugMode selects the test endpoint instead of the production one.
    if (ImageLoader.debugMode) {
      return "http://203.0.113.10/testredpaper/dv/get_splash_webpage_ads.do";
    }
    return "http://api.redpaper.example/redpaper/dv/get_splash_webpage_ads.do";
  }
}
