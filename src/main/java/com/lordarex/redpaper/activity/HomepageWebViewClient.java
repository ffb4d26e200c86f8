/*
 * WebViewClient for MainActivity that logs the URL when each page starts and finishes. When a page
 * finishes, it also reports the URL through EventTracker.logDomain. Both overrides call the base
 * class first, so the default WebView handling is kept.
 */
package com.lordarex.redpaper.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.libmars.utils.Logger;

class HomepageWebViewClient extends WebViewClient {

  final MainActivity activity;

  HomepageWebViewClient(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    Logger.log(this, "Start Loading- " + url);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    Logger.log(this, "Finished Loading- " + url);
    EventTracker.logDomain(this.activity, url);
  }

}
