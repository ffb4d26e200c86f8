/*
 * Builds the home screen: four fragment pages in a ViewPager kept in step with a tab row, plus
 * home-only blocks above it holding the income line, the rank board and the grab panel with its
 * task rows. onCreate looks up views and wires listeners, then starts background work: the
 * configured web page, a delayed load, push-token binding and the polling service. Each onResume
 * reloads the account, the rank board and the grab panel through callback objects built with this
 * activity. Countdown and start lines compare start times with serverNow and reschedule themselves
 * with postDelayed.
 */
package com.lordarex.redpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.fragment.AccountFragment;
import com.lordarex.alihb.fragment.FriendRedpaperFragment;
import com.lordarex.alihb.fragment.RedpaperHomeFragment;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.data.UrlList;
import com.lordarex.alihb.util.RedpaperLauncher;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.util.TimeParser;
import com.lordarex.app.service.PollingService;
import com.lordarex.alihb.libnews.activity.NewsWebViewActivity;
import com.lordarex.app.libnews.fragment.NewsMainFragment;
import com.lordarex.dialog.AlertDialogs;
import com.lordarex.dialog.MartianDialog;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.utils.ShareUtils;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.libmars.widget.MartianTabWidget;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;
import com.lordarex.rpaccount.account.helper.FreshGrabManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.RPGrabRankUser;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpauth.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The home screen: the tab pages in a ViewPager switched by the tab row, the share menu, the
 * success dialog and the web loader that opens the configured pages in the background.
 */
public class MainActivity extends MartianActivity {

  public ViewPager viewPager;
  TipsTextSwitcher tipsTextSwitcher;
  AccountFragment mineFragment;
  private MartianTabWidget tabWidget;
  /**
   * Kept parallel to pageTitles: entry i is both pager page i and tab i, so addPages must add to
   * both lists in the same order.
   */
  private final List<Fragment> pages = new ArrayList<Fragment>();
  private final List<String> pageTitles = new ArrayList<String>();

  /** The news tab, page 2 after the home and friend tabs. */
  NewsMainFragment newsFragment;

  // The income line and the rank board (the week's top three, or all time's).
  private TextView incomeView;
  View grabRankView;
  TextView rankTipView;
  TextView grabMyRankView;
  private TextView[] rankItemViews;

  // The grab panel and the task rows
  VirtualRedpaper detailRedpaper;
  /**
   * When non-null, FeedAdsLoader inserts new task rows at panel index 1 instead of 2.
   * showPollRedpaper dereferences it without a check, so it must be set before that call.
   */
  VirtualRedpaper pollRedpaper;
  private VirtualRedpaper companyRedpaper;
  TextView topDescriptView;
  TextView grabDescView;
  CountdownTextView countdownTextView;
  private TextView companyView;
  private TextView pollView;
  private TextView floatView;
  /**
   * Declared as View, but showVirtualFestival casts it to TextView, so the layout must supply a
   * TextView for main_festival.
   */
  View festivalContainer;
  private ViewGroup panel;
  /**
   * Row views that FeedAdsLoader reuses by position. Rows it inflates are appended here, so a
   * later load fills the existing rows instead of adding duplicates.
   */
  final List<View> pendingViews = new ArrayList<View>();
  /**
   * FeedAdsLoader fills this only for tasks whose id is shenmi. Ad loading looks up a task's row
   * here and does nothing for a task that has none.
   */
  final Map<AppTask, View> taskViewMap = new HashMap<AppTask, View>();
  final List<View> spareViews = new ArrayList<View>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    setTitleText(getString(R.string.app_name));
    findViewById(R.id.tv_reading_title).setOnLongClickListener(new MainLongClickListener(this));
    findViewById(R.id.main_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showShareDialog();
      }
    });
    viewPager = (ViewPager) findViewById(R.id.main_viewpager);
    tabWidget = (MartianTabWidget) findViewById(R.id.main_tabs);
    // Must run before setAdapter and the tab loop below, since both read pages and pageTitles.
    addPages();
    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return pages.get(position);
      }

      @Override
      public int getCount() {
        return pages.size();
      }
    });
    // With four pages, a limit of three keeps every fragment alive once created, so switching tabs
    // never rebuilds a page.
    viewPager.setOffscreenPageLimit(3);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        tabWidget.setCurrentTab(position);
        // The home's blocks above the pager belong to the home page: other tabs get the height.
        int homeBlocks = position == 0 ? View.VISIBLE : View.GONE;
        findViewById(R.id.main_rank_panel).setVisibility(homeBlocks);
        panel.setVisibility(homeBlocks);
      }
    });
    LayoutInflater inflater = getLayoutInflater();
    for (String title : pageTitles) {
      // Inflated against tabWidget for its layout params but not attached, so the addView below
      // adds each tab exactly once.
      TextView tab = (TextView) inflater.inflate(R.layout.main_tab, tabWidget, false);
      tab.setText(title);
      tabWidget.addView(tab);
    }
    tabWidget.setOnTabChangeListener(new HomepageTabListener(this));
    // Guarded so that an empty page list never selects a tab that does not exist.
    if (!pages.isEmpty()) {
      tabWidget.setCurrentTab(0);
    }
    tipsTextSwitcher = (TipsTextSwitcher) findViewById(R.id.main_withdraw_tips);
    tipsTextSwitcher.setCallback(new TipsClickListener(this));
    new WithdrawNoticeCallback(this).executeParallel();
    incomeView = (TextView) findViewById(R.id.main_income);
    grabRankView = findViewById(R.id.main_rank_board);
    rankTipView = (TextView) findViewById(R.id.main_rank_tip);
    grabMyRankView = (TextView) findViewById(R.id.main_my_rank);
    // There are exactly three rows, and setRankItem indexes this array, so only indexes 0 to 2 are
    // valid.
    rankItemViews = new TextView[] {(TextView) findViewById(R.id.main_rank_1),
        (TextView) findViewById(R.id.main_rank_2), (TextView) findViewById(R.id.main_rank_3)};
    panel = (ViewGroup) findViewById(R.id.main_panel);
    topDescriptView = (TextView) findViewById(R.id.main_top_descript);
    grabDescView = (TextView) findViewById(R.id.main_grab_desc);
    countdownTextView = (CountdownTextView) findViewById(R.id.main_countdown);
    companyView = (TextView) findViewById(R.id.main_company);
    pollView = (TextView) findViewById(R.id.main_poll);
    floatView = (TextView) findViewById(R.id.main_float);
    festivalContainer = findViewById(R.id.main_festival);
    findViewById(R.id.main_grab).setOnClickListener(new MainActionClickListener(this));
    loadWebPage();
    // The Handler is created on the main thread, so MainLoadRunnable runs there about one second
    // after setup.
    new Handler().postDelayed(new MainLoadRunnable(this), 1000);
    bindPushTokens();
    startService(new Intent(this, PollingService.class));
    // The packet detail opens only when the launch intent carries a VRREDPAPER_DETAIL bundle.
    Bundle reminded = getIntent().getBundleExtra("VRREDPAPER_DETAIL");
    if (reminded != null) {
      AppDownloadHelper.openRedpaperDetailFromBundle(this, reminded);
    }
    openNewsLink();
  }

  /** A news notification's article (CONTENT_URL and its keys, through AppStart) opens. */
  private void openNewsLink() {
    Intent intent = getIntent();
    // A missing or empty CONTENT_URL skips the article. A missing CHANNEL_ID is passed on as 0.
    if (!TextUtils.isEmpty(intent.getStringExtra("CONTENT_URL"))) {
      NewsWebViewActivity.startNewsWebView(this, intent.getStringExtra("CONTENT_URL"), true,
          intent.getStringExtra("NEWS_ID"), intent.getStringExtra("UKEY"),
          intent.getStringExtra("TKEY"), intent.getIntExtra("CHANNEL_ID", 0));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including the first one right after onCreate, so returning to the
    // screen reloads the account, the ranks and the panel.
    fetchRedPaperData();
    loadGrabPanel();
  }

  // The grab panel and the task rows

  /** Loads the timed red packets of the panel, the app-task rows and the feed rows. */
  private void loadGrabPanel() {
    new MainVirtualRedpaperCallback(this).executeParallel();
    new MainAppTaskCallback(this, getLayoutInflater(), panel)
        .execute("http://api.redpaper.example/redpaper/dv/get_header_ads.do");
    // A fresh loader is built on each resume, but the rows it reuses live in pendingViews on the
    // activity, so repeated resumes do not stack rows.
    new FeedAdsLoader(this, getScreenWidth(), getScreenHeight(), getLayoutInflater(), panel)
        .load("http://api.redpaper.example/redpaper/dv/get_feed_ads_list.do");
  }

  /** The grab panel opens its packet's detail, or asks again when none came. */
  public void openDetail() {
    // Before any packet has been loaded, a tap only starts another fetch and opens nothing.
    if (detailRedpaper == null) {
      new MainVirtualRedpaperCallback(this).executeParallel();
    } else {
      AppDownloadHelper.showRedpaperDetail(this, detailRedpaper);
    }
  }

  public void setCountdownVisible(boolean visible) {
    countdownTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** The company packet's line counts down to its start, once a second. */
  public void startVirtualCountdown(VirtualRedpaper redpaper) {
    companyRedpaper = redpaper;
    updateVirtualCountdown(redpaper, true);
  }

  /** One tick of the company line; first shows the line and points its click at the packet. */
  public void updateVirtualCountdown(final VirtualRedpaper redpaper, boolean first) {
    // Compared by reference. Once startVirtualCountdown stores another packet, the older packet's
    // pending tick returns here and its chain stops.
    if (redpaper != companyRedpaper) {
      return;
    }
    if (first) {
      companyView.setVisibility(View.VISIBLE);
      companyView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AppDownloadHelper.showRedpaperDetail(MainActivity.this, redpaper);
        }
      });
    }
    // Milliseconds until the start in serverNow time. Zero or less shows the started text and
    // posts no further tick.
    long left = startOf(redpaper) - serverNow();
    if (left <= 0) {
      companyView.setText(getString(R.string.main_started, redpaper.getTitle()));
      return;
    }
    // Rounds up to whole seconds, so the line never reads 00:00:00 while time is left: 1500 ms
    // gives 2499 / 1000 = 2 seconds, and exactly 1000 ms gives 1.
    long seconds = (left + 999) / 1000;
    // Hours do not wrap at 24: 3725 seconds shows 01:02:05, and 90000 seconds shows 25:00:00.
    companyView.setText(getString(R.string.main_company_countdown, redpaper.getTitle(),
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
    // Posts the next tick one second later with first false, so the visibility and click listener
    // are set only on the first tick.
    companyView.postDelayed(new MainVirtualRedpaperRunnable(this, redpaper, false), 1000);
  }

  /** The festival line (shown when the feed enables it); a packet to come floats in at its start. */
  public void showVirtualFestival(final VirtualRedpaper redpaper, boolean started) {
    // The cast relies on main_festival being a TextView. Any other view type throws
    // ClassCastException here.
    TextView festival = (TextView) festivalContainer;
    festival.setText(started ? getString(R.string.main_started, redpaper.getTitle())
        : getString(R.string.main_starts_at, redpaper.getTitle(), clock(startOf(redpaper))));
    festival.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppDownloadHelper.showRedpaperDetail(MainActivity.this, redpaper);
      }
    });
    // A packet still to come posts its floating entry with the delay from now until its start.
    if (!started) {
      festival.postDelayed(new MainAlipayRedpaperRunnable(this,
          VirtualRedpaperDetailActivity.toAlipayRedpaper(redpaper)), startOf(redpaper) - serverNow());
    }
  }

  /** A packet that has just started floats above the panel until tapped. */
  public void showFloatingRedpaper(final AlipayRedpaper redpaper) {
    floatView.setText(getString(R.string.main_float, redpaper.getTitle()));
    floatView.setVisibility(View.VISIBLE);
    floatView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hidden before launching, so each floating entry opens the packet once.
        floatView.setVisibility(View.GONE);
        RedpaperLauncher.launch(MainActivity.this, redpaper);
      }
    });
  }

  /** The weekly poll line; it turns to started at the poll's start time. */
  public void showPollRedpaper() {
    pollView.setVisibility(View.VISIBLE);
    pollView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppDownloadHelper.showRedpaperDetail(MainActivity.this, pollRedpaper);
      }
    });
    // Computed once. For a poll starting in 90 seconds, the line shows its start clock now, and
    // DelayedRefreshRunnable is posted 90000 ms later.
    long left = startOf(pollRedpaper) - serverNow();
    updatePollState(pollRedpaper, left <= 0);
    if (left > 0) {
      pollView.postDelayed(new DelayedRefreshRunnable(this, true), left);
    }
  }

  public void updatePollState(VirtualRedpaper redpaper, boolean started) {
    pollView.setText(started ? getString(R.string.main_started, redpaper.getTitle())
        : getString(R.string.main_starts_at, redpaper.getTitle(), clock(startOf(redpaper))));
  }

  /**
   * Adds MTHttpGetParams.diffServerTime to the device clock. Every start-time comparison in this
   * class goes through it, so a device 2000 ms behind the server needs an offset of +2000.
   */
  private static long serverNow() {
    return System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
  }

  /** The start in server ms; a packet without one has started. */
  private static long startOf(VirtualRedpaper redpaper) {
    // A null start maps to 0, which is always in the past, so every caller treats that packet as
    // started.
    return redpaper.getStartTime() == null ? 0 : TimeParser.parseTimeMillis(redpaper.getStartTime());
  }

  private static String clock(long time) {
    // Formats in the device's default time zone, so a start at 20:30 local time shows 20:30.
    // Locale.CHINA only chooses the format symbols.
    return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
  }

  // The account (and so the new-user red packet), the income line and the rank board.

  /** Loads the user's account (whose fresh_redpaper starts the new-user grab) and the rank board. */
  public void fetchRedPaperData() {
    // The account is fetched only for a logged-in user, while the rank board loads for everyone.
    if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      new AccountLoadCallback(this, this).executeParallel();
    }
    new MainWeeklyRankCallback(this).executeParallel();
  }

  public void refreshIncomeText() {
    RPAccount account = WXConfigSingleton.getInstance().accountManager.getAccount();
    // With no account, the line is blanked rather than keeping an old amount.
    incomeView.setText(account == null ? ""
        : getString(R.string.main_income, DateFormatter.formatMoney(account.getMoney())));
  }

  /** Grabs the new-user red packet; its result screen opens when it arrives. */
  public void loadUserInfo() {
    FreshGrabManager.loadFreshGrab(this, new MainFreshGrabCallback(this));
  }

  /** Shows the all-time top three instead of the week's. */
  public void loadTopAccounts() {
    new MainTotalRankCallback(this).executeParallel();
  }

  public void setRankItem(int index, RPGrabRankUser user) {
    // Positions are shown one-based, so index 0 renders as rank 1.
    rankItemViews[index].setText(getString(R.string.main_rank_item, index + 1, user.getNickname(),
        DateFormatter.formatMoney(user.getMoney())));
  }

  /** The tabs, in pager order. */
  private void addPages() {
    // The order here fixes the page indexes: 0 home, 1 friends, 2 news, 3 mine. onPageSelected
    // treats 0 as home.
    pages.add(RedpaperHomeFragment.newInstance(new HomepageNewsTabListener(this)));
    pageTitles.add(getString(R.string.main_tab_home));
    pages.add(new FriendRedpaperFragment());
    pageTitles.add(getString(R.string.main_tab_friend));
    newsFragment = new NewsMainFragment();
    pages.add(newsFragment);
    pageTitles.add(getString(R.string.main_tab_news));
    mineFragment = new AccountFragment();
    pages.add(mineFragment);
    pageTitles.add(getString(R.string.main_tab_mine));
  }

  private void loadWebPage() {
    UrlList urlList = WXConfigSingleton.getInstance().configManager.getUrlList();
    // With no list, or a disabled one, the WebView is left unloaded.
    if (urlList == null || !urlList.enable) {
      return;
    }
    WebView webView = (WebView) findViewById(R.id.main_webview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new MainWebViewClient(this));
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        // Downloads are handed to ShareUtils.startDownload instead of being handled by the
        // WebView.
        ShareUtils.startDownload(MainActivity.this, url, contentDisposition, mimetype,
            new MainDownloadListener(MainActivity.this), false);
      }
    });
    // A random URL from the list is loaded on each onCreate.
    webView.loadUrl(urlList.getRandomUrl());
  }

  private void showShareDialog() {
    AlertDialogs.builder(this)
        .setTitle(getString(R.string.main_share))
        .setItems(getResources().getStringArray(R.array.main_share_items),
            new MainShareDialogListener(this))
        .show();
  }

  /** Shares a text through the apps of the phone. */
  public void shareText(String title, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // The chooser shows the title and lets the user pick the receiving app for the plain text.
    startActivity(Intent.createChooser(intent, title));
  }

  /** Asks for a share until the user has confirmed the dialog once. */
  public void showSuccessDialog() {
    // Shown again on every call until the confirmation is stored. Also skipped while the activity
    // is finishing, so no dialog is attached to a closing activity.
    if (WXConfigSingleton.getInstance().isDialogConfirmed() || isFinishing()) {
      return;
    }
    View view = getLayoutInflater().inflate(R.layout.main_success_dialog, null);
    // The dialog is shown first, so each button listener receives the shown dialog instance.
    MartianDialog dialog = AlertDialogs.builder(this).setView(view).show();
    view.findViewById(R.id.success_share).setOnClickListener(
        new ShareDialogClickListener(this, dialog));
    view.findViewById(R.id.success_wechat).setOnClickListener(
        new ShareWechatClickListener(this, dialog));
    view.findViewById(R.id.success_confirm).setOnClickListener(
        new DialogConfirmClickListener(this, dialog));
  }

  /** Binds the registered push tokens to the logged-in user at the backend. */
  private void bindPushTokens() {
    WXConfigSingleton app = WXConfigSingleton.getInstance();
    // Nothing is bound for a logged-out user. After that, each stored token is sent by its own
    // callback, so either can be bound without the other.
    if (!app.accountManager.isLoggedIn()) {
      return;
    }
    if (app.baiduPushToken != null) {
      BdPushTokenCallback baidu = new BdPushTokenCallback(this, this);
      baidu.getParams().setChannelId(app.baiduPushToken);
      baidu.executeParallel();
    }
    if (app.miPushToken != null) {
      MiPushTokenCallback mi = new MiPushTokenCallback(this, this);
      mi.getParams().setRegId(app.miPushToken);
      mi.executeParallel();
    }
  }
}
