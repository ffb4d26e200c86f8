/*
 * WebViewClient for MainActivity that logs each page's URL at the start and end of loading. When a
 * page finishes, it also hands the URL to EventTracker.logDomain. Each override calls the base
 * class first, so the default WebView behaviour stays.
 */
package com.lordarex.redpaper.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.libmars.utils.Logger;

class MainWebViewClient extends WebViewClient {

  final MainActivity activity;

  MainWebViewClient(MainActivity activity) {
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
