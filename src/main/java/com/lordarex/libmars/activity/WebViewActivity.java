/*
 * An in-app browser started through startWebViewActivity, which passes the URL and a
 * download-confirm flag as intent extras that onCreate reads back before loading the page. The
 * activity listens to its MartianWebView, so the view's callbacks drive the progress bar, the
 * title bar text and error toasts. A download the page starts is passed to ShareUtils with this
 * activity as listener, which then toasts the app name.
 */
package com.lordarex.libmars.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lordarex.alihb.R;
import com.lordarex.libmars.utils.ShareUtils;
import com.lordarex.libmars.widget.MartianWebView;

/**
 * A plain in-app browser: shows the page's title and load progress, walks back through the
 * history, and hands downloads to the DownloadManager.
 */
public class WebViewActivity extends MartianActivity
    implements MartianWebView.WebPageStateListener, ShareUtils.DownloadListener {

  /**
   * Extra keys shared by startWebViewActivity and onCreate; both sides must use the same constant.
   */
  private static final String INTENT_URL = "LIBMARS_INTENT_URL";
  private static final String INTENT_DOWNLOAD_HINT = "LIBMARS_INTENT_DOWNLOAD_HINT";

  private MartianWebView webView;
  private ProgressBar progressBar;
  private boolean downloadHint;

  /** Opens url; with downloadHint a download is confirmed by the user first. */
  public static void startWebViewActivity(Activity activity, String url, boolean downloadHint) {
    Intent intent = new Intent(activity, WebViewActivity.class);
    intent.putExtra(INTENT_URL, url);
    intent.putExtra(INTENT_DOWNLOAD_HINT, downloadHint);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.libmars_activity_webview);
    // BaseActivity wires this back view to finish(), so it leaves the screen even when the page
    // has history, unlike the back key below.
    showBackButton(true);
    progressBar = (ProgressBar) findViewById(R.id.libmars_webview_progress);
    webView = (MartianWebView) findViewById(R.id.libmars_webview);
    webView.setOnPageStateChangedListener(this);
    // A missing extra reads as false.
    downloadHint = getIntentBoolean(INTENT_DOWNLOAD_HINT, false);
    webView.loadUrl(getIntentString(INTENT_URL));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key first walks back through the page history; only when there is none does the
    // default handling close the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returns false for every URL, so no link is intercepted here.
    return false;
  }

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    // The bar appears at each page start and is hidden on finish or on error, so a failed load
    // does not leave it showing.
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageFinished(String url) {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onReceivedError(int errorCode, String description, String failingUrl) {
    progressBar.setVisibility(View.GONE);
    showMessage(description);
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    progressBar.setProgress(newProgress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    setTitleText(title);
  }

  @Override
  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message) {
    // false leaves JavaScript alerts to the default handling.
    return false;
  }

  @Override
  public void onDownloadStart(String url, String contentDisposition, String mimetype) {
    // Passes this activity as the listener so onDownloadStarted can report the start, along with
    // the flag read in onCreate.
    ShareUtils.startDownload(this, url, contentDisposition, mimetype, this, downloadHint);
  }

  @Override
  public void onDownloadStarted(String appName, String url) {
    showMessage("已开始下载" + appName);
  }

  /** The plain browser uploads no files. */
  @Override
  public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
    // The callback is completed at once with null so the page is not left waiting for a file.
    filePathCallback.onReceiveValue(null);
  }
}
