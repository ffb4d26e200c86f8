/*
 * Splash entry point that sets up ads, web config and push, then sends first-time users to the
 * guide or plays a logo animation while a splash ad loads. Two percentage options, sampled from
 * the clock, pick the ad source. When no source is picked or a load fails, SplashAdsFragment takes
 * over. Each ad-driven exit to MainActivity goes through jumpToMain, which forwards any news
 * deep-link extras and runs at most once per instance.
 */
package com.lordarex.redpaper.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.longyun.juhe_sdk.interfaces.AdViewSplashListener;
import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.data.RPChannelNewsItem;
import com.lordarex.apptask.fragment.SplashAdsFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.liblyad.AdManager;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.Logger;
import com.lordarex.libpush.PushManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ta.utdid2.android.utils.StringUtils;

public class AppStart extends MartianActivity implements AdViewSplashListener, SplashADListener {
  ImageView splashBg;
  private ViewGroup splashContainer;
  private ImageView splashLogo;
  private TextView splashName;
  private SplashAdsFragment splashAdsFragment;
  private SplashAD gdtSplashAd;

  /**
   * Deep-link extras from the launching intent; they are forwarded to MainActivity only when
   * contentUrl is non-empty.
   */
  private String contentUrl = "";
  private String placeholderText = "";
  private String ukey = "";
  private String tkey = "";
  private String newsId = "";
  private int channelId;

  /**
   * Guards jumpToMain, which can be reached from ad dismissal, ad close and a re-delivered intent.
   */
  boolean mainLaunched = false;
  boolean adShown = false;

  /**
   * Returns null when the item or its inner news item is null; otherwise builds an intent with the
   * same extra keys that handleIntent reads.
   */
  public static Intent createIntent(Context context, RPChannelNewsItem newsItem) {
    Intent intent = null;
    if (newsItem != null && newsItem.getNewsItem() != null) {
      intent = new Intent(context, AppStart.class);
      intent.putExtra("CONTENT_URL", newsItem.getNewsItem().getContentUrl());
      intent.putExtra("NEWS_ID", newsItem.getNewsItem().getNewsId());
      intent.putExtra("UKEY", newsItem.getNewsItem().getUkey());
      intent.putExtra("TKEY", newsItem.getNewsItem().getTkey());
      intent.putExtra("CHANNEL_ID", newsItem.getChannelId());
    }
    return intent;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  /**
   * Overwrites every deep-link field: a missing string extra becomes null and a missing channel
   * becomes 0.
   */
  public void handleIntent(Intent intent) {
    contentUrl = intent.getStringExtra("CONTENT_URL");
    ukey = intent.getStringExtra("UKEY");
    tkey = intent.getStringExtra("TKEY");
    newsId = intent.getStringExtra("NEWS_ID");
    channelId = intent.getIntExtra("CHANNEL_ID",0);
    // When the app has already started, a news link skips the splash and goes straight to
    // MainActivity.
    if (!StringUtils.isEmpty(contentUrl) && WXConfigSingleton.isAppStarted()) {
      jumpToMain();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setContentView(R.layout.appstart);
    AdManager.init(this, "YOUR_AD_APP_KEY",
            new String[] {"YOUR_AD_SLOT_ID"});
    WXConfigSingleton.getInstance().configManager.loadWebConfig();
    PushManager.init(this);
    // The guide branch finishes at once, so the splash views, delayed runnable and ad load are
    // never set up on that path.
    if (ImageLoader.getInstance().shouldShowGuide(this)) {
      openActivity(GuideActivity.class);
      finish();
    } else {
        handleIntent(getIntent());
        splashLogo = (ImageView) findViewById(R.id.ll_splash_load);
        splashName = (TextView) findViewById(R.id.ll_splash_name);
        splashAdsFragment =
                (SplashAdsFragment)
                        getSupportFragmentManager().findFragmentById(R.id.martian_frag_splash_ads);
        playSplashAnimation();
        splashBg = (ImageView) findViewById(R.id.bg_splash);
        splashContainer = (ViewGroup) this.findViewById(R.id.gdt_splash_container);
        Handler handler = new Handler();
        // Schedules AppStartRunnable 4000 ms later on this thread's looper, whatever the ad
        // outcome.
        handler.postDelayed(new AppStartRunnable(this), 4000);
        loadSplashAd(WXConfigSingleton.getInstance().getGdtAppId(), WXConfigSingleton.getInstance().getGdtSplashPosId());
      }
  }

  /**
   * Fades and scales the logo and name together from 30% to full size over one second, speeding up
   * toward the end.
   */
  public void playSplashAnimation() {
    PropertyValuesHolder alpha =
        PropertyValuesHolder.ofFloat("alpha", 0.3f, 1f); // 属性：透明度，初始值，结束值
    PropertyValuesHolder appScaleX =
        PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1f); // 属性：宽度缩放，初始值，结束值
    PropertyValuesHolder appScaleY =
        PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f); // 属性：高度缩放，初始值，结束值
    ObjectAnimator logoAnimator =
        ObjectAnimator.ofPropertyValuesHolder(splashLogo, alpha, appScaleX, appScaleY);

    ObjectAnimator nameAnimator =
        ObjectAnimator.ofPropertyValuesHolder(splashName, alpha, appScaleX, appScaleY);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(logoAnimator, nameAnimator); // 设置同时执行
    set.setInterpolator(new AccelerateInterpolator());
    set.setDuration(1000); // 设置动画时间
    set.addListener(new SplashAnimatorListener(this));

    set.start(); // 启动动画
  }

  private void loadSplashAd(String appKey, String adCode) {
    // currentTimeMillis % 100 yields 0..99, so gdtSplashPercent works as a percentage: with 30,
    // only residues 0..29 pass. The clock is read again for the proxy check, so the two draws are
    // separate. For example, with 80 and 50, a second reading below 50 goes to AdManager and the
    // rest go to the GDT SplashAD.
    if (System.currentTimeMillis() % 100 < WXConfigSingleton.getInstance().configManager.getOptions().gdtSplashPercent) {
      if (System.currentTimeMillis() % 100
          < WXConfigSingleton.getInstance().configManager.getOptions().gdtSplashProxyPercent) {
        AdManager.showSplash(this,"YOUR_AD_APP_KEY",splashContainer,this);
      } else {
        // The outcome arrives through the SplashADListener callbacks this class implements.
        gdtSplashAd = new SplashAD(this, splashContainer, appKey, adCode, this);
      }
    } else {
        // Passing null is harmless because onNoAD does not read the error.
        onNoAD(null);
      }
  }

  /**
   * Finishes this activity after starting MainActivity, so Back does not return to the splash.
   */
  final void jumpToMain() {
    if (mainLaunched) {
      return;
    }
    mainLaunched = true;
    Intent intent = new Intent(this, MainActivity.class);
    if (!StringUtils.isEmpty(contentUrl)) {
      intent.putExtra("CONTENT_URL", contentUrl);
      intent.putExtra("NEWS_ID", newsId);
      intent.putExtra("UKEY", ukey);
      intent.putExtra("TKEY", tkey);
      intent.putExtra("CHANNEL_ID", channelId);
    }
    this.startActivity(intent);
    this.finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and Home key events are consumed, so the splash cannot be left through them.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onADDismissed() {
    jumpToMain();
  }

  /**
   * Shared fallback for a GDT no-ad, a proxy-SDK failure and the case where no ad source is
   * picked: hands the splash over to SplashAdsFragment with an AppStartTaskListener.
   */
  @Override
  public void onNoAD(AdError error) {
    splashAdsFragment.setSplashListener(new AppStartTaskListener(this));
    splashAdsFragment.loadSplashAds();
  }

  /**
   * Reveals the background image behind the ad; both ad paths set adShown the same way.
   */
  @Override
  public void onADPresent() {
    adShown = true;
    splashBg.setVisibility(View.VISIBLE);
  }

  @Override
  public void onADClicked() {}

  @Override
  public void onADTick(long millisUntilFinished) {}

  @Override
  protected void onResume() {
    super.onResume();
    ImageLoader.onActivityResumed();
  }

  @Override
  public void onAdClick(String key) {}

  /**
   * Proxy-SDK counterpart of onADPresent.
   */
  @Override
  public void onAdDisplay(String key) {
    adShown = true;
    splashBg.setVisibility(View.VISIBLE);
  }

  /**
   * Proxy-SDK counterpart of onADDismissed, leading to the same single jump to MainActivity.
   */
  @Override
  public void onAdClose(String key) {
    jumpToMain();
  }

  @Override
  public void onAdRecieved(String key) {}

  /**
   * Logs the failure message, then uses the same fragment fallback as a GDT no-ad.
   */
  @Override
  public void onAdFailed(String error) {
    Logger.log(this, error);
    onNoAD(null);
  }

  @Override
  public void onAdSplashNotifyCallback(String key, ViewGroup container, int type, int value) {
  }
}
