/*
 * Drives an ad slot from fetch to display. onActivityCreated starts loadAds when the slot is
 * wanted, a pool thread fetches and parses the JSON, and onPostExecute on the main thread either
 * skips the slot or hands the page to the WebView. The root view stays hidden until the WebView's
 * onPageFinished calls onAdsUrlLoaded, so a slot whose page never loads is never seen. The ads
 * field is shared by the fetch result, the click callback and every listener call.
 */
package com.lordarex.apptask.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordarex.alihb.R;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.utils.JsonParser;

/**
 * An ad slot showing a web-page ad. It loads the WebpageAds of {@link #getAdsUrl()}, shows its
 * page when it has one (otherwise the slot is skipped), and tells its listener, which may fill the
 * slot with an ad network's ad instead. A tap on the page opens the link unless
 * {@link #enableDefaultAction()} is false; the close view hides the slot.
 */
public class AdsWebViewFragment extends Fragment {

  public interface AdsListener {
    void onAdsLoaded(AdsWebViewFragment adsFragment, WebpageAds ads);

    void onAdsFailed(AdsWebViewFragment adsFragment, WebpageAds ads);

    void onAdsClicked(AdsWebViewFragment adsFragment, WebpageAds ads);
  }

  private View adsView;
  private WebView webView;
  private AdsListener adsListener;
  private boolean adsVisible = true;
  /**
   * Starts as an empty WebpageAds so the listener never receives null, even when the first fetch
   * fails; replaced by the parsed result on success.
   */
  private WebpageAds ads = new WebpageAds();

  public String getAdsUrl() {
    return "http://api.redpaper.example/redpaper/dv/get_webpage_ads.do";
  }

  /** Whether a tap on the ad opens its link here. */
  protected boolean enableDefaultAction() {
    return true;
  }

  protected void onAdsShown() {
  }

  protected void onAdsSkipped() {
  }

  protected void onAdsClosed() {
  }

  /** The ad's page has loaded: the slot shows it. */
  protected void onAdsUrlLoaded(String url) {
    // Reads adsVisible again here because setAdsVisible(false) may have been called while the page
    // was loading, so a slot hidden during the load stays hidden.
    adsView.setVisibility(adsVisible ? View.VISIBLE : View.GONE);
    onAdsShown();
  }

  public void setAdsListener(AdsListener listener) {
    this.adsListener = listener;
  }

  public void setAdsVisible(boolean visible) {
    adsVisible = visible;
    // Only hides: passing true does not show the view, which waits for the page to finish. Before
    // onActivityCreated, the flag alone decides whether a load happens at all.
    if (adsView != null && !visible) {
      adsView.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    adsView = inflater.inflate(R.layout.apptask_fragment_ads_webview, container, false);
    // Hidden until onPageFinished, so an empty or failed slot takes no space.
    adsView.setVisibility(View.GONE);
    webView = (WebView) adsView.findViewById(R.id.apptask_ads_webview);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true below keeps the WebView on the ad page. The tapped link opens in a
        // separate WebViewActivity only when the default action is on, while the listener hears of
        // the click either way.
        if (enableDefaultAction()) {
          WebViewActivity.startWebViewActivity(getActivity(), url, true);
        }
        if (adsListener != null) {
          adsListener.onAdsClicked(AdsWebViewFragment.this, ads);
        }
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        onAdsUrlLoaded(url);
      }
    });
    adsView.findViewById(R.id.apptask_ads_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        adsView.setVisibility(View.GONE);
        onAdsClosed();
      }
    });
    return adsView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A slot hidden before this point never fetches, and making it visible later does not start a
    // load.
    if (adsVisible) {
      loadAds();
    }
  }

  private void loadAds() {
    final String url = getAdsUrl();
    new AsyncTask<Void, Void, Object>() {
      @Override
      protected Object doInBackground(Void... voids) {
        try {
          // Any network or parse exception becomes null, which onPostExecute treats as a failure.
          return new JsonParser<>(WebpageAds.class).parse(HttpUtils.get(url, null));
        } catch (Exception e) {
          return null;
        }
      }

      @Override
      protected void onPostExecute(Object result) {
        // The fragment may have been detached while the request ran; view work and callbacks are
        // skipped then.
        if (!isAdded()) {
          return;
        }
        // On failure the listener gets the current ads object (the empty default on a first load),
        // not null.
        if (!(result instanceof WebpageAds)) {
          onAdsSkipped();
          if (adsListener != null) {
            adsListener.onAdsFailed(AdsWebViewFragment.this, ads);
          }
          return;
        }
        ads = (WebpageAds) result;
        // An empty webpageUrl means there is no page: onAdsSkipped runs, but onAdsLoaded still
        // fires with the parsed ads, so the listener can act on its other fields.
        if (TextUtils.isEmpty(ads.webpageUrl)) {
          onAdsSkipped();
        } else {
          webView.loadUrl(ads.webpageUrl);
        }
        if (adsListener != null) {
          adsListener.onAdsLoaded(AdsWebViewFragment.this, ads);
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
