/*
 * Sets up a WebView and forwards its WebViewClient, WebChromeClient and download callbacks to one
 * WebPageStateListener, dropping arguments the listener does not take. The inner clients and the
 * download listener read the listener field at call time and call it unconditionally, so
 * setOnPageStateChangedListener must run before the first page loads. Both file choosers, the
 * older openFileChooser and onShowFileChooser, reach the same listener method with a single Uri
 * callback.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript and DOM storage on, whose page, chrome and download events go to one
 * {@link WebPageStateListener}.
 */
public class MartianWebView extends WebView {

  public interface WebPageStateListener {
    /**
     * Returning true cancels the WebView's own loading of url, leaving the navigation to the
     * listener.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

    /** Returns true when it has shown the alert itself. */
    boolean onJsAlert(WebView view, String url, String message);

    void onDownloadStart(String url, String contentDisposition, String mimetype);

    /** Must end by handing filePathCallback the chosen file, or null. */
    void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture);
  }

  private WebPageStateListener listener;

  public MartianWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Page scripts need JavaScript and localStorage needs DOM storage; alerts reach onJsAlert only
    // from running scripts.
    getSettings().setJavaScriptEnabled(true);
    getSettings().setDomStorageEnabled(true);
    setWebViewClient(new PageClient());
    setWebChromeClient(new ChromeClient());
    setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        // The user agent and content length are dropped; the listener gets only what is needed to
        // start a download.
        listener.onDownloadStart(url, contentDisposition, mimetype);
      }
    });
  }

  public void setOnPageStateChangedListener(WebPageStateListener listener) {
    this.listener = listener;
  }

  private class PageClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return listener.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      listener.onPageStarted(url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      listener.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      listener.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
      listener.doUpdateVisitedHistory(view, url, isReload);
    }
  }

  private class ChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      listener.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      listener.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      if (listener.onJsAlert(view, url, message)) {
        // The page's script waits until the alert is resolved, so the handled alert must be
        // confirmed here or the page would stay blocked.
        result.confirm();
        return true;
      }
      // The base class returns false, letting the WebView show its own alert dialog.
      return super.onJsAlert(view, url, message, result);
    }

    /** The file chooser of API 16 to 20 (not in the public SDK). */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
      // Not an override: the WebView finds this method by name, so its name and parameters must
      // stay as they are.
      listener.openFileChooser(filePathCallback, acceptType, capture);
    }

    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
        FileChooserParams params) {
      // The accept types may be empty, in which case an empty string is passed; only the first
      // type is used.
      String[] acceptTypes = params.getAcceptTypes();
      listener.openFileChooser(new ValueCallback<Uri>() {
        @Override
        public void onReceiveValue(Uri uri) {
          // Wraps the single Uri in an array; null stays null, telling the WebView the choice was
          // cancelled.
          filePathCallback.onReceiveValue(uri == null ? null : new Uri[] {uri});
        }
      }, acceptTypes.length > 0 ? acceptTypes[0] : "", params.isCaptureEnabled() ? "camera" : "");
      // True tells the WebView the app shows the chooser and will answer filePathCallback itself.
      return true;
    }
  }
}
