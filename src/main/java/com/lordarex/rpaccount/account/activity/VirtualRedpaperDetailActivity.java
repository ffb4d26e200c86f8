package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.fragment.AdsWebViewFragment;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task.auth.GetVirtualRedpaperTask;
import com.lordarex.rpaccount.account.task.auth.JoinVirtualRedpaperTask;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One timed red packet: its title, a countdown to its start, and the grab button
 * ({@code tv_start}). A grab needs a login, VIP for a VIP packet, the share the subclass asks for,
 * and the start time to have come; the backend then gives the money, and the result screen
 * opens. Below, an ad strip (the subclass fills it) and a web-page ad slot; {@code ll_splash_ads}
 * holds a splash ad while one shows.
 */
public abstract class VirtualRedpaperDetailActivity extends MartianActivity {

  private static final String INTENT_REDPAPER = "INTENT_VIRTUAL_REDPAPER";

  /** A view that shows whether something loads. */
  public static class LoadingView {
    private final View view;

    LoadingView(View view) {
      this.view = view;
    }

    public void setLoading(boolean loading) {
      view.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }

  protected VirtualRedpaper redpaper;
  /** The page a tap on the ad strip opens. */
  protected String adsUrl;
  private TextView grabButton;
  private TextView adView;
  private CountdownTextView countdownView;
  private LoadingView loadingView;

  public static Bundle createBundle(VirtualRedpaper redpaper) {
    Bundle bundle = new Bundle();
    bundle.putString(INTENT_REDPAPER, JsonUtils.getInstance().getGson().toJson(redpaper));
    return bundle;
  }

  public static VirtualRedpaper readRedpaper(Bundle bundle) {
    return JsonUtils.getInstance().fromJson(bundle.getString(INTENT_REDPAPER), VirtualRedpaper.class);
  }

  /** The red packet as the share and install gates and the older screens see it. */
  public static AlipayRedpaper toAlipayRedpaper(VirtualRedpaper redpaper) {
    Gson gson = JsonUtils.getInstance().getGson();
    return gson.fromJson(gson.toJsonTree(redpaper), AlipayRedpaper.class);
  }

  /** Shows the grab's result: money above zero the grabbed detail, else who grabbed. */
  public abstract void openRedpaperResult(long vrid, int money);

  public abstract void openRedpaperUsersList(long vrid);

  /** Whether the share this packet asks for is done. */
  public abstract Boolean isShared();

  public abstract void shareRedpaper();

  /** True when the packet needs VIP that the user lacks (the subclass then says so). */
  public abstract Boolean checkVipRequired(int numBlur);

  public abstract void requestLogin();

  public abstract void showSharePopupWindow(View v);

  public abstract boolean shouldShowAds();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpaccount_activity_virtual_redpaper_detail);
    showBackButton(true);
    redpaper = readRedpaper(getIntent().getExtras());
    setTitleText(redpaper.getTitle());
    grabButton = (TextView) findViewById(R.id.tv_start);
    countdownView = (CountdownTextView) findViewById(R.id.rp_detail_countdown);
    adView = (TextView) findViewById(R.id.rp_detail_ad);
    loadingView = new LoadingView(findViewById(R.id.rp_detail_loading));
    grabButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onGrabClick(v);
      }
    });
    findViewById(R.id.rp_detail_users).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openRedpaperUsersList(redpaper.getVrid());
      }
    });
    findViewById(R.id.rp_detail_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showSharePopupWindow(v);
      }
    });
    adView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onAdsClick();
      }
    });
    if (!shouldShowAds()) {
      getAdsView().setAdsVisible(false);
    }
    showRedpaper();
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (AccountManager.getInstance().isLoggedIn()) {
      GetVirtualRedpaperTask task = new GetVirtualRedpaperTask() {
        @Override
        public void onDataReceived(Object data) {
          redpaper = (VirtualRedpaper) data;
          showRedpaper();
        }
      };
      task.getParams().setVrid(redpaper.getVrid());
      task.executeParallel();
    }
  }

  private long serverTime() {
    return System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
  }

  private void showRedpaper() {
    ((TextView) findViewById(R.id.rp_detail_title)).setText(redpaper.getTitle());
    ImageLoader.displayImage(redpaper.getIconUrl(), (ImageView) findViewById(R.id.rp_detail_icon),
        new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    TextView timeView = (TextView) findViewById(R.id.rp_detail_time);
    if (redpaper.getStartTime() == null) {
      timeView.setText("");
    } else {
      timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
          .format(redpaper.getStartTime()) + " 准时开抢");
    }
    if (redpaper.getVrstatus() == 1) {
      countdownView.setVisibility(View.GONE);
      grabButton.setText("已抢光，看看谁抢到了");
    } else if (redpaper.getStartTime() != null
        && redpaper.getStartTime().getTime() > serverTime()) {
      grabButton.setText("未开抢");
      countdownView.setVisibility(View.VISIBLE);
      countdownView.setServerDiffTime(MTHttpGetParams.diffServerTime);
      countdownView.setOnCountDownFinishListener(new CountdownTextView.OnCountDownFinishListener() {
        @Override
        public void onCountDownFinish(CountdownTextView view) {
          view.setVisibility(View.GONE);
          grabButton.setText("抢红包");
        }
      });
      countdownView.startCountdown(redpaper.getStartTime().getTime());
    } else {
      countdownView.setVisibility(View.GONE);
      grabButton.setText("抢红包");
    }
  }

  /** The grab button: checks login, VIP, start time and share, then grabs at the backend. */
  public void onGrabClick(View view) {
    if (redpaper.getVrstatus() == 1) {
      openRedpaperUsersList(redpaper.getVrid());
      return;
    }
    if (!AccountManager.getInstance().isLoggedIn()) {
      requestLogin();
      return;
    }
    if (checkVipRequired(redpaper.getNumBlur())) {
      return;
    }
    if (redpaper.getStartTime() != null && redpaper.getStartTime().getTime() > serverTime()) {
      showMessage("红包还未开抢，请等倒计时结束");
      return;
    }
    if (!isShared()) {
      shareRedpaper();
      return;
    }
    JoinVirtualRedpaperTask task = new JoinVirtualRedpaperTask() {
      @Override
      public void onDataReceived(Object data) {
        openRedpaperResult(redpaper.getVrid(), ((RPGrabUser) data).getMoney());
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
      }

      @Override
      protected void showLoading(boolean show) {
        loadingView.setLoading(show);
      }
    };
    task.getParams().setVrid(redpaper.getVrid());
    task.executeParallel();
  }

  /** The ad strip was tapped; subclasses open what it advertises. */
  protected void onAdsClick() {
    EventTracker.logEvent(this, "ads", "redpaper_detail_click");
  }

  public AdsWebViewFragment getAdsView() {
    return (AdsWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.rp_detail_web_ads);
  }

  public LoadingView getLoadingView() {
    return loadingView;
  }

  /** Shows the ad strip with this text. */
  public void showAdDesc(String desc) {
    adView.setText(desc);
    adView.setVisibility(View.VISIBLE);
  }

  public void setAdHomepageUrl(String url) {
    adsUrl = url;
  }
}
