/*
 * Shows a news article in a MartianWebView and runs a read-and-share reward flow around it.
 * Article parameters come from saved state or launch extras; onCreate loads the page, requests
 * news details and a pre-finish reading grant, and attaches NewsWebViewTouchListener to count
 * upward swipes. While resumed, a Handler posts a delayed ProgressUpdater check, and a floating
 * guide icon is switched through updateGuideState. Tapping the guide opens login, a share popup or
 * an app task; a successful bitmap share through WeixinShareCallback calls
 * requestConfirmFinishReading. Helper listeners in this package read and write its package-private
 * fields directly.
 */
package com.lordarex.alihb.libnews.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.db.ta.sdk.AppWallView;
import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.data.RPChannelNewsItem;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.dialog.AlertDialogs;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.utils.ShareUtils;
import com.lordarex.libmars.widget.MartianWebView;
import com.lordarex.libnews.response.RPNewsItem;
import com.lordarex.libnews.ui.CircularProgressBar;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpauth.ClockUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class NewsWebViewActivity extends MartianActivity implements MartianWebView.WebPageStateListener {
	/**
	 * Article parameters, filled in onCreate from saved state or launch extras and sent with every
	 * reading request.
	 */
	private String contentUrl = "";
	private String ukey = "";
	private String tkey = "";
	private String newsId = "";
	private int channelId = 0;
	
	private ProgressBar loadingBar;
	private Bitmap shareBitmap;
	/**
	 * Extra key for the download hint flag, reused as its saved-state key.
	 */
	public static final String INTENT_DOWNLOAD_HINT_KEY = "LIBMARS_INTENT_DOWNLOAD_HINT";

	ImageView guideImage;
	MartianWebView webView;
	CircularProgressBar loadingCircle;
	private FrameLayout adContainer;
	private AppWallView adWall;
	Handler handler;
	Runnable guideCheckTask;
	/**
	 * Written by NewsWebViewTouchListener on press and release to detect upward swipes.
	 */
	float touchDownY;
	float touchUpY;
	/**
	 * Number of upward swipes longer than 50 px, incremented by NewsWebViewTouchListener.
	 */
	int scrollCount = 0;
	private boolean downloadHint;
	
	static int scrollThreshold = 20;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys match the ones read in onCreate, so a recreated activity restores the same
		// article and reward parameters instead of rereading the launch extras.
		webView.saveState(outState);
		outState.putBoolean(INTENT_DOWNLOAD_HINT_KEY, downloadHint);
		outState.putString("CONTENT_URL", contentUrl);
		outState.putString("UKEY", ukey);
		outState.putString("TKEY", tkey);
		outState.putString("NEWS_ID", newsId);
		outState.putInt("CHANNEL_ID", channelId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_webview);
		showBackButton(true);
		setupActionBar();
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		webView = (MartianWebView) findViewById(R.id.libmars_webview);
		webView.setOnPageStateChangedListener(this);

		// Saved state takes precedence over the intent; a fresh launch reads the extras that
		// startNewsWebView and buildNewsIntent write under the same keys. Both paths pass true as
		// the download hint default.
		if (savedInstanceState != null) {
			contentUrl = savedInstanceState.getString("CONTENT_URL");
			ukey = savedInstanceState.getString("UKEY");
			tkey = savedInstanceState.getString("TKEY");
			newsId = savedInstanceState.getString("NEWS_ID");
			channelId = savedInstanceState.getInt("CHANNEL_ID");
			downloadHint = savedInstanceState.getBoolean(
					INTENT_DOWNLOAD_HINT_KEY, true);
		} else {
			contentUrl = getIntentString("CONTENT_URL");
			ukey = getIntentString("UKEY");
			tkey = getIntentString("TKEY");
			newsId = getIntentString("NEWS_ID");
			channelId = getIntentInt("CHANNEL_ID",0);
			downloadHint = getIntentBoolean(
					INTENT_DOWNLOAD_HINT_KEY, true);
		}
		// With no URL the activity shows a message and finishes; the guide, ad and progress-circle
		// views are then never looked up and stay null.
		if (TextUtils.isEmpty(contentUrl)) {
			showMessage("无效的URL");
			finish();
		} else {
			adContainer =  (FrameLayout) findViewById(R.id.news_ads_view);
			loadingCircle = (CircularProgressBar) findViewById(R.id.circularProgressBar);
			guideImage = (ImageView) findViewById(R.id.martian_news_guide);
			// Order: request news details, load the page, start counting swipes, then ask for the
			// pre-finish reading grant and record the entry event.
			loadNewsItem();
			webView.loadUrl(contentUrl);
			webView.setOnTouchListener(new NewsWebViewTouchListener(this));
			requestPreFinishReading();
			AppTaskTracker.trackEvent(this, "news", "enter_news_detail");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen restarts the delayed guide check and refreshes the guide on
		// the UI thread; onPause cancels the check.
		scheduleGuideCheck();
		postGuideRefresh();
	}
	
	public void loadNewsItem() {
		// The uid is added only when logged in with a user object; the news id and channel are
		// always sent.
		NewsDetailCallback task = new NewsDetailCallback(this);
		if (WXConfigSingleton.getInstance().accountManager.isLoggedIn() && WXConfigSingleton.getInstance().accountManager.getUser() != null) {
			task.getParams().setUid(WXConfigSingleton.getInstance().accountManager.getUser().getUid());
		}
		task.getParams().setNewsId(newsId);
		task.getParams().setChannelId(channelId);
		task.executeParallel();
	}

	/**
	 * Reward state read by the guide logic: onNewsGuideClick checks readingStarted, rewardClaimed
	 * and rewardAmount, scheduleGuideCheck stops posting once rewardClaimed is true, and state 2
	 * of updateGuideState needs rewardTask.
	 */
	RPNewsItem newsItem;
	int rewardAmount;
	boolean readingStarted = false;
	boolean rewardClaimed = false;
	AppTask rewardTask;
	/**
	 * Pool of app tasks that pickRandomTask draws from and shrinks.
	 */
	AppTaskList taskList;
	Random random = new Random();

	// 0: news icon with reading progress, 1: red packet icon, 2: icon of the current app task; other states hide the guide
	public void updateGuideState(int state) {
		// State 0 returns before the animation, so the news icon and progress circle show without
		// pulsing.
		if (state == 0) {
			guideImage.setVisibility(View.VISIBLE);
			guideImage.setImageResource(R.drawable.martian_hb_normal_news);
			loadingCircle.setVisibility(View.VISIBLE);
			return;
		} else if (state == 1) {
			guideImage.setVisibility(View.VISIBLE);
			guideImage.setImageResource(R.drawable.martian_hb_normal);
			loadingCircle.setVisibility(View.GONE);
		} else if (state == 2 && rewardTask != null) {
			guideImage.setVisibility(View.VISIBLE);
			loadingCircle.setVisibility(View.GONE);
			ImageLoader.displayImage(rewardTask.iconUrl, guideImage, new int[] { R.drawable.martian_hb_normal,
					R.drawable.martian_hb_normal, R.drawable.martian_hb_normal });
		} else {
			// Reached for unknown states and for state 2 when rewardTask is null.
			guideImage.setVisibility(View.GONE);
			loadingCircle.setVisibility(View.GONE);
			return;
		}
		// Only states 1 and 2 get here: the icon pulses from scale 1.0 to 1.1 and back over 2500
		// ms, repeating without end.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(guideImage, "scaleX",
				new float[] { 1.0F, 1.1F ,1.0F});
		scaleX.setRepeatCount(ObjectAnimator.INFINITE);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(guideImage, "scaleY",
				new float[] { 1.0F, 1.1F ,1.0F});
		scaleY.setRepeatCount(ObjectAnimator.INFINITE);
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(scaleX).with(scaleY);
		animSet.setDuration(2500L);
		animSet.start();
	}

	public void postGuideRefresh() {
		// runOnUiThread runs the checker at once when already on the UI thread and posts it
		// otherwise.
		runOnUiThread(new RewardStateChecker(this));
	}

	public void loadShareBitmap(String imgUrl) {
		new ShareBitmapDownloadTask(this, imgUrl).execute();
	}

	/**
	 * Opens a blocking HTTP connection, so it belongs off the main thread. On an IOException
	 * shareBitmap keeps its previous value; a stream BitmapFactory cannot decode leaves it null,
	 * and shareToWeixin then shares the launcher icon. The connection is disconnected in every
	 * case.
	 */
	public void downloadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			URL myFileUrl = new URL(url);
			conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			shareBitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			return;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public void onNewsGuideClick(View v) {
		// Branches in order: logged out opens login; before reading starts, a hint popup; for an
		// unread, unclaimed item, a popup with shareNow set that names the amount when
		// rewardAmount is positive; otherwise the current app task starts and the next random one
		// is assigned; with no task, a message and the guide is hidden.
		if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
			if (guideImage == null) {
				return;
			}
			if (!readingStarted) {
				showShareGuideDelayed(this, guideImage, "阅读该文章", "有机会获得现金奖励", false);
			} else if (newsItem != null && !newsItem.getReadBefore()
					&& !rewardClaimed) {
				if (rewardAmount > 0) {
					showShareGuideDelayed(this, guideImage,
						"恭喜获得" + DateFormatter.formatMoney(rewardAmount)
							+ "元现金奖励", "分享后即可领取", true);
				} else {
					showShareGuideDelayed(this, guideImage,
							"恭喜获得" + "现金奖励", "分享后即可领取", true);					
				}
			} else if (rewardTask != null) {
				AppDownloadHelper.startAppTask(this, rewardTask, new DownloadStatusListener(this));
				assignRewardTask();
			} else {
				showMessage("红包信息为空");
				guideImage.setVisibility(View.GONE);
			}
		} else {
			LoginLauncher.startLogin(this);
		}
	}

	public void scheduleGuideCheck() {
		// The Handler and ProgressUpdater are created once and reused, so removeCallbacks below
		// finds the same runnable; once rewardClaimed is true no new check is posted.
		if (handler == null) {
			handler = new Handler();
		}
		if (guideCheckTask == null) {
			guideCheckTask = new ProgressUpdater(this);
		}
		if (rewardClaimed) {
			return;
		}
		// Removing first keeps at most one pending check, even when onResume runs repeatedly.
		handler.removeCallbacks(guideCheckTask);
		handler.postDelayed(guideCheckTask, 200);
	}

	public void cancelGuideCheck() {
		if (handler != null) {
			handler.removeCallbacks(guideCheckTask);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		cancelGuideCheck();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	double progressRatio = 0.0;
	double progressPercent = 0.0;
	/**
	 * Starts at construction time, before any swipe; NewsWebViewTouchListener updates it on each
	 * counted swipe.
	 */
	long lastScrollTime = ClockUtils.currentTimeMillis();

	public void requestPreFinishReading() {
		// Only logged-in users ask for the pre-finish reading grant through GrabCoinsCallback;
		// otherwise any pending guide check is dropped.
		AccountManager manager = AccountManager.getInstance();
		if (manager != null && manager.isLoggedIn()) {
			GrabCoinsCallback task = new GrabCoinsCallback(this, this);
			task.getParams().setNewsId(newsId);
			task.getParams().setUkey(ukey);
			task.getParams().setTkey(tkey);
			task.getParams().setChannelId(channelId);
			task.executeParallel();
		} else if (handler != null) {
			handler.removeCallbacks(guideCheckTask);
		}
	}

	public void requestConfirmFinishReading() {
		// Sends the same four parameters as requestPreFinishReading, through
		// GrabCoinsResultCallback, without a login check.
		GrabCoinsResultCallback task = new GrabCoinsResultCallback(this, this);
		task.getParams().setNewsId(newsId);
		task.getParams().setUkey(ukey);
		task.getParams().setTkey(tkey);
		task.getParams().setChannelId(channelId);
		task.executeParallel();
	}

	/**
	 * Writes the extras under the keys onCreate reads, then opens the activity through
	 * openActivity.
	 */
	public static void startNewsWebView(MartianActivity activity, String url, boolean downloadHint, 
			String newsId, String ukey, String tkey, int channelId) {
		Bundle param = new Bundle();
		param.putString("CONTENT_URL", url);
		param.putString("NEWS_ID", newsId);
		param.putString("UKEY", ukey);
		param.putString("TKEY", tkey);
		param.putInt("CHANNEL_ID", channelId);
		param.putBoolean(INTENT_DOWNLOAD_HINT_KEY, downloadHint);
		activity.openActivity(NewsWebViewActivity.class, param);
	}
	
	/**
	 * Only the URL and download hint are set, so news id, ukey, tkey and channel are not passed.
	 * API 21+ uses a shared-element transition on the given view; older versions scale up from the
	 * view's centre, e.g. a 200x100 view starts at offset (100, 50).
	 */
	public static void startNewsWebViewWithTransition(MartianActivity activity, View view, 
			String url, boolean downloadHint) {
		Intent targetIntent = new Intent(activity, NewsWebViewActivity.class);
		targetIntent.putExtra("CONTENT_URL", url);
		targetIntent.putExtra(INTENT_DOWNLOAD_HINT_KEY, downloadHint);
		if (Build.VERSION.SDK_INT >= 21) {
			ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
					view, "TRANSITION_ANIMATION_NEWS_PHOTOS");
			activity.startActivity(targetIntent, options.toBundle());
		} else {
			ActivityCompat.startActivity(activity, targetIntent,
					ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2,
							0, 0).toBundle());
		}
	}

	public MartianWebView getWebView() {
		return webView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the web view's history and leaves the activity only when there is no
		// earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageFinished(String url) {
		// The linear loading bar shows from page start until finish and is also hidden on error.
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {
		loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(int errorCode, String description, String failingUrl) {
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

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
		return false;
	}

	@Override
	public void onDownloadStart(String url, String contentDisposition, String mimetype) {
		// Hands the download to ShareUtils together with this activity's downloadHint flag and a
		// DownloadStartListener.
		ShareUtils.startDownload(this, url, contentDisposition, mimetype, new DownloadStartListener(this), 
				downloadHint);
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
		// Item order matters: FileChooserClickListener treats index 0 as album and 1 as camera.
		// Cancelling the dialog answers the callback with null through FileChooserCancelListener.
		AlertDialogs.Builder builder =
				AlertDialogs.builder(this)
						.setTitle("请选择")
			.setItems(new String[]{"从相册选择", "拍照选择"}, new FileChooserClickListener(this, filePathCallback))
			.setOnCancelListener(new FileChooserCancelListener(this, filePathCallback));
		builder.show();
	}

	public void showShareGuideDelayed(final MartianActivity activity,
			final View anchorView , final String title, final String content,
			final boolean shareNow) {
		// Returns quietly when the activity is finishing or has no anchor; otherwise
		// ShareGuideRunnable shows the popup 200 ms later from the anchor's queue.
		if (activity == null || anchorView == null ||
				activity.isFinishing()) {
			return;
		}
		anchorView.postDelayed(
				new ShareGuideRunnable(this, activity, anchorView, title, content, shareNow),
				200
				);
	}

	public void showShareGuidePopup(final MartianActivity activity,
			final View anchorView, final String title, final String content,
			final boolean shareNow) {
		if (activity == null || anchorView == null ||
				activity.isFinishing()) {
			return;
		}
		LayoutInflater layoutInflater = (LayoutInflater)activity
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popUpView = layoutInflater.inflate(
				R.layout.alihb_share_hint_dialog, null);

		// Full-screen, focusable popup over a translucent dark backdrop.
		final PopupWindow popupWindow = new PopupWindow(popUpView,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
		popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		
		final TextView closeView = (TextView) popUpView.findViewById(R.id.fr_known);
		// With shareNow the confirm button gets a share label and ShareGuideConfirmListener shares
		// on tap; the close control only dismisses.
		if (shareNow) {
			closeView.setText("立即分享");
		}
		
		((TextView) popUpView.findViewById(R.id.fr_hint_title)).setText(title);
		((TextView) popUpView.findViewById(R.id.fr_hint_string)).setText(content);
		
		popUpView.findViewById(R.id.fr_close).setOnClickListener(new ShareGuideCloseListener(this, popupWindow));
		closeView.setOnClickListener(new ShareGuideConfirmListener(this, popupWindow, shareNow));
		popupWindow.setOnDismissListener(new ShareGuideDismissListener(this));
		
	}

	public void shareToWeixin() {
		String title = "今日热点";
		String shareContent = "可以赢红包的头条新闻";
		// Fixed title and text are used when newsItem is null, and the fixed text stays when the
		// summary is empty.
		if (newsItem != null) {
			title = newsItem.getTitle();
			if (!StringUtils.isEmpty(newsItem.getSummary())) {
				shareContent = newsItem.getSummary();
			}
		}
		// The bitmap path reports to WeixinShareCallback, the icon path to ShareListener; both
		// confirm the reading on success.
		if (shareBitmap == null || shareBitmap.isRecycled()) {
			// A null or recycled bitmap cannot be shared, so the launcher icon is sent instead.
			WeixinShareManager.getInstance().shareToSession(title, shareContent, contentUrl, R.drawable.ic_launcher, new ShareListener(this));
		} else {
			// An exception while sharing the bitmap leads to one retry with the launcher icon.
			try {
				WeixinShareManager.getInstance().shareToSession(title, shareContent, contentUrl, shareBitmap, new WeixinShareCallback(this));
			} catch (Exception e) {
				WeixinShareManager.getInstance().shareToSession(title, shareContent, contentUrl, R.drawable.ic_launcher, new ShareListener(this));
			}
		}
	}

	/**
	 * Same extras as startNewsWebView, but works from any Activity and starts a plain Intent.
	 */
	public static void startNewsWebViewFromActivity(Activity activity, String url,
													boolean downloadHint, String newsId, String ukey,
													String tkey, int channelId) {
    	Bundle param = new Bundle();
		param.putString("CONTENT_URL", url);
		param.putString("NEWS_ID", newsId);
		param.putString("UKEY", ukey);
		param.putString("TKEY", tkey);
		param.putInt("CHANNEL_ID", channelId);
    	param.putBoolean(INTENT_DOWNLOAD_HINT_KEY, downloadHint);
    	Intent targetIntent = new Intent(activity, NewsWebViewActivity.class);
    	targetIntent.putExtras(param);
    	activity.startActivity(targetIntent);
    }
	

	public static Intent buildNewsIntent(Context context, RPChannelNewsItem item) {
		// Returns null when the item or its news item is null; the download hint is not set here.
		if (item != null && item.getNewsItem() != null) {
			Intent targetIntent = new Intent(context, NewsWebViewActivity.class);
			targetIntent.putExtra("CONTENT_URL", item.getNewsItem().getContentUrl());
			targetIntent.putExtra("NEWS_ID", item.getNewsItem().getNewsId());
			targetIntent.putExtra("UKEY", item.getNewsItem().getUkey());
			targetIntent.putExtra("TKEY", item.getNewsItem().getTkey());
			targetIntent.putExtra("CHANNEL_ID", item.getChannelId());
			return targetIntent;
		}
		return null;
	}
	

	public void loadShareAds() {
		// Passes the screen size to TaskListCallback; the debug flag picks which endpoint is
		// loaded.
		ShareAdsLoader adsLoader = new TaskListCallback(this, getScreenWidth(), getScreenHeight());
		if (ImageLoader.debugMode) {
			adsLoader.load(
					"http://203.0.113.10/testredpaper/dv/get_tuia_share_ads.do");
		} else {
			adsLoader.load(
					"http://api.newsreward.example/redpaper/dv/get_tuia_share_ads.do");
		}
	}

	public void assignRewardTask() {
		// Logged-out users keep the current rewardTask.
		if (!WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
			return;
		}
		// Can set rewardTask to null when the list is empty or absent, which makes state 2 of
		// updateGuideState hide the guide.
		rewardTask = pickRandomTask();
	}

	// Takes a random task out of the list so it is not offered twice
	public AppTask pickRandomTask() {
		AppTask result = null;
		// Example: with 3 apps, nextInt(3) gives 0, 1 or 2; that app is returned and the list
		// drops to 2. A null or empty list returns null.
		if (taskList != null && taskList.getApps().size() > 0) {
			int index = random.nextInt(taskList.getApps().size());
			result = taskList.getApps().get(index);
			taskList.getApps().remove(index);
		}
		return result;
	}
	
	public void loadAdWall() {
		// The ad wall takes the guide's place, so the icon and progress circle are hidden first.
		guideImage.setVisibility(View.GONE);
		loadingCircle.setVisibility(View.GONE);
		// An existing wall is removed before a new one is built, so repeated calls keep a single
		// wall in the container.
		if (adWall != null) {
			adContainer.removeAllViews();
			adWall = null;
		}
		// The wall is created only on API 14 or later; older devices are left with the guide
		// hidden and no ad.
		if(Build.VERSION.SDK_INT >= 14) {
        	adWall = new AppWallView(this, null);
        	adContainer.setVisibility(View.VISIBLE);
        	adContainer.addView(adWall);
            adWall.setAdListener(new AdWallListener(this));
            adWall.loadAd(1557);
        }
	}
}
