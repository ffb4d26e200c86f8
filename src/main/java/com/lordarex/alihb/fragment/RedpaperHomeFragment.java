/*
 * Builds a home screen with four parts: a looping banner pager of ad tasks, a grid of icons, three
 * countdown cards (poll, normal and VIP virtual redpapers), and a news list that mixes in feed
 * ads. onCreateView binds every view and starts the banner, news and feed-ad requests, each
 * request object receiving this fragment. onStart reloads the redpapers each time the fragment
 * starts. Methods such as showBanners, the set*Redpaper setters and refreshNewsViews take loaded
 * data and render it. Each countdown reposts itself every second on its card's hour TextView, and
 * onDestroy removes those posts. Banner auto-scroll runs on a lazily created Handler with a
 * 3-second delay.
 */
package com.lordarex.alihb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.activity.virtual.WXVirtualRedpaperPollDetailActivity;
import com.lordarex.alihb.adapter.IconGridAdapter;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.libnews.activity.NewsWebViewActivity;
import com.lordarex.alihb.ui.MyGridView;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.apptask.util.TimeParser;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.fragment.MartianFragment;
import com.lordarex.libmars.utils.TimeUtils;
import com.lordarex.libnews.task.NewsListTask;
import com.lordarex.libnews.utils.DensityUtil;
import com.lordarex.libnews.utils.ThemeColorUtil;
import com.lordarex.libnews.response.RPNewsItem;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;
import com.maritan.utils.KeyEncoder;
import com.maritan.utils.StringChecker;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Implementing OnClickListener lets one onClick serve the three countdown cards and the load-more
 * text.
 */
public class RedpaperHomeFragment extends MartianFragment implements View.OnClickListener {

	private View bannerView;
	private MyGridView iconGrid;
	/**
	 * Container that receives the rendered news rows.
	 */
	LinearLayout newsView;
	TextView loadMoreText;

	// Poll redpaper
	private View pollView;
	private View pollCountdownView;
	private TextView pollGrabbingText;
	private TextView pollHourText;
	private TextView pollMinuteText;
	private TextView pollSecondText;
	private TextView pollGrabButton;
	// Normal redpaper
	private View normalView;
	private View normalCountdownView;
	private TextView normalGrabbingText;
	private TextView normalHourText;
	private TextView normalMinuteText;
	private TextView normalSecondText;
	private TextView normalGrabButton;
	private TextView normalTitleText;
	// VIP redpaper
	private View vipView;
	private View vipCountdownView;
	private TextView vipGrabbingText;
	private TextView vipHourText;
	private TextView vipMinuteText;
	private TextView vipSecondText;
	private TextView vipGrabButton;
	private TextView vipTitleText;

	/**
	 * Each of these three stays null until its setter gets a loaded redpaper. While one is null, a
	 * click on its card shows an error or falls back to a list instead of opening a detail screen.
	 */
	private VirtualRedpaper pollRedpaper;
	private VirtualRedpaper normalRedpaper;
	private VirtualRedpaper vipRedpaper;

	boolean newsLoaded = false;
	/**
	 * refreshNewsViews renders only when at least one of these two lists is non-null.
	 */
	List<RPNewsItem> newsItems;
	List<RPNewsItem> feedNewsItems;

    ViewPager bannerPager;
    LinearLayout bannerDots;
    public Handler bannerHandler;
    /**
     * Built when the fragment is constructed and bound to this instance. It is posted through
     * bannerHandler, which exists only after startBannerScroll first runs.
     */
    public Runnable bannerAutoScroll = new BannerAutoScrollRunnable(this);
    private List<View> bannerViews;
    boolean userScrolling;
    
    /**
     * Each runnable is made once, on the first update that finds its card still counting down, and
     * is then reused for every later one-second post.
     */
    private Runnable pollCountdownRunnable;
    private Runnable normalCountdownRunnable;
    private Runnable vipCountdownRunnable;

	IconGridAdapter iconGridAdapter;
	private long lastUpdateTime = 0;
	boolean feedLoaded = false;
	/**
	 * Picked once per fragment instance and sent with every news request, so reloads from the same
	 * instance use the same seed.
	 */
	private int randomSeed = new Random().nextInt(10000);
	/**
	 * Set only by newInstance. A fragment built with the no-arg constructor keeps it null, and a
	 * click on load-more then does nothing.
	 */
	private LoadMoreListener loadMoreListener;
	
	/**
	 * The listener goes into a field, not the argument Bundle, so it is not restored if the system
	 * re-creates the fragment.
	 */
	public static RedpaperHomeFragment newInstance(LoadMoreListener loadMoreListener) {
		RedpaperHomeFragment fragment = new RedpaperHomeFragment();
		fragment.loadMoreListener = loadMoreListener;
		return fragment;
	}
	
	/**
	 * Android re-creates fragments through a public no-arg constructor, so this one must stay.
	 */
	public RedpaperHomeFragment() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pollHourText != null && pollCountdownRunnable != null) {
			pollHourText.removeCallbacks(pollCountdownRunnable);
		}
		if (normalHourText != null && normalCountdownRunnable != null) {
			normalHourText.removeCallbacks(normalCountdownRunnable);
		}
		if (vipHourText != null && vipCountdownRunnable != null) {
			vipHourText.removeCallbacks(vipCountdownRunnable);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// The banner views must be found before loadAppTasks, because showBanners writes to
		// bannerView, bannerPager and bannerDots.
		View view = inflater.inflate(R.layout.fragment_main, null);

		bannerView = view.findViewById(R.id.activities_view);
		bannerPager = (ViewPager) view.findViewById(R.id.activities_viewpager);
		bannerDots = (LinearLayout) view.findViewById(R.id.activities_dots);
		loadAppTasks();
		
		iconGrid = (MyGridView) view.findViewById(R.id.main_rdicon_gridview);
		// iconGrid must be assigned first, because initIconGrid sets its adapter directly.
		initIconGrid();
		
		pollView = view.findViewById(R.id.countdown_poll_view);
		// The whole card is the click target; onClick tells the cards apart by view id.
		pollView.setOnClickListener(this);
		pollCountdownView = view.findViewById(R.id.rd_poll_countdown);
		pollGrabbingText = (TextView) view.findViewById(R.id.rd_poll_grabbing);
		pollHourText = (TextView) view.findViewById(R.id.rd_poll_countdown_hour);
		pollMinuteText = (TextView) view.findViewById(R.id.rd_poll_countdown_minute);
		pollSecondText = (TextView) view.findViewById(R.id.rd_poll_countdown_second);
		pollGrabButton = (TextView) view.findViewById(R.id.rd_poll_grabbutton);

		normalTitleText = (TextView) view.findViewById(R.id.rd_normal_title);
		normalView = view.findViewById(R.id.countdown_normal_view);
		normalView.setOnClickListener(this);
		normalCountdownView = view.findViewById(R.id.rd_normal_countdown);
		normalGrabbingText = (TextView) view.findViewById(R.id.rd_normal_grabbing);
		normalHourText = (TextView) view.findViewById(R.id.rd_normal_countdown_hour);
		normalMinuteText = (TextView) view.findViewById(R.id.rd_normal_countdown_minute);
		normalSecondText = (TextView) view.findViewById(R.id.rd_normal_countdown_second);
		normalGrabButton = (TextView) view.findViewById(R.id.rd_normal_grabbutton);
		
		vipTitleText = (TextView) view.findViewById(R.id.rd_vip_title);
		vipView = view.findViewById(R.id.countdown_vip_view);
		vipView.setOnClickListener(this);
		vipCountdownView = view.findViewById(R.id.rd_vip_countdown);
		vipGrabbingText = (TextView) view.findViewById(R.id.rd_vip_grabbing);
		vipHourText = (TextView) view.findViewById(R.id.rd_vip_countdown_hour);
		vipMinuteText = (TextView) view.findViewById(R.id.rd_vip_countdown_minute);
		vipSecondText = (TextView) view.findViewById(R.id.rd_vip_countdown_second);
		vipGrabButton = (TextView) view.findViewById(R.id.rd_vip_grabbutton);

		newsView = (LinearLayout) view.findViewById(R.id.rd_news_view);
		loadMoreText = (TextView) view.findViewById(R.id.rd_load_more);
		// News and feed ads are requested once per created view. Redpapers are loaded in onStart
		// instead, so they refresh every time the fragment starts.
		loadMoreText.setOnClickListener(this);
		loadNews();
		loadFeedAds();
		return view;
	}

	@Override
	public void onClick(View v) {
		// If the poll card has no redpaper, it shows a message. The normal and VIP cards fall back
		// to the redpaper list, at index 0 and 1 respectively, and both log the same event name.
		switch (v.getId()){
			case R.id.countdown_poll_view:
				if (pollRedpaper == null) {
					showMessage("获取红包信息失败");
				} else {
					Bundle b = new Bundle();
					// The detail screen reads the redpaper id under this key.
					b.putLong("INTENT_VRID", pollRedpaper.getVrid());
					getMartianActivity().openActivity(WXVirtualRedpaperPollDetailActivity.class, b);
				}
				break;
			case R.id.countdown_normal_view:
				if (normalRedpaper != null) {
					AppDownloadHelper.showRedpaperDetail(getMartianActivity(), normalRedpaper);
				} else {
					AppDownloadHelper.showRedpaperList(getMartianActivity(), 0);
				}
				EventTracker.logTab(getMartianActivity(), "countdown_toVirtualdetail");
				break;
			case R.id.countdown_vip_view:
				if (vipRedpaper != null) {
					AppDownloadHelper.showRedpaperDetail(getMartianActivity(), vipRedpaper);
				} else {
					AppDownloadHelper.showRedpaperList(getMartianActivity(), 1);
				}
				EventTracker.logTab(getMartianActivity(), "countdown_toVirtualdetail");
				break;
			case R.id.rd_load_more:
				if (loadMoreListener != null) {
					loadMoreListener.onLoadMore();
				}
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new request runs on every start, so the three cards show fresh data after the user
		// returns.
		loadRedpapers();
	}

	public void loadAppTasks() {
		// A new request object is made on each call and given this fragment.
		new BannerAdsCallback(this).request();
	}

	/**
	 * Filters the tasks, reports exposure for the ones kept, builds one page view per task, and
	 * attaches a looping adapter when there is more than one task. The filter removes items from
	 * result's own list, so the caller's AppTaskList is changed as well.
	 */
	void showBanners(AppTaskList result) {
		if (result == null || result.getApps() == null || result.getApps().size() == 0) {
			return;
		}
		for (Iterator<AppTask> it = result.getApps().iterator();
			 it.hasNext();) {
			AppTask appTask = it.next();
			// Tasks without a poster image cannot be shown as banners, so they are dropped.
			// Exposure is reported only for the tasks that remain and only when they carry report
			// URLs.
			if (StringUtils.isEmpty(appTask.posterUrl)) {
				it.remove();
			} else if (appTask.exposeReportUrls != null && appTask.exposeReportUrls.size() > 0) {
				AdReporter.report(appTask.exposeReportUrls);
			}
		}

		// Checked again because the filtering above may have removed every task. Without a live
		// activity no banner view can be made.
		if (result.getApps() == null || result.getApps().size() == 0
				|| getMartianActivity() == null || getMartianActivity().isFinishing()) {
			return;
		}

		// A fresh list, so a second call does not append to the banners of an earlier view.
		bannerViews = new ArrayList<>();
		// Two banners are doubled so the looping pager has enough pages
		if (result.getApps().size() == 2) {
			// With two tasks the list holds four views in the order A, B, A, B, so the modulo
			// mapping still alternates between the two.
			bannerViews.add(createBannerView(result.getApps().get(0)));
			bannerViews.add(createBannerView(result.getApps().get(1)));
			bannerViews.add(createBannerView(result.getApps().get(0)));
			bannerViews.add(createBannerView(result.getApps().get(1)));
		} else {
			for (AppTask appTask : result.getApps()) {
				View v = createBannerView(appTask);
				bannerViews.add(v);
			}
		}

		// The banner area is made visible only after at least one task passed the filter.
		bannerView.setVisibility(View.VISIBLE);
		// Looping is on only for more than one task. That way getCount is 1000 for several tasks
		// and 1 for a single task.
		bannerPager.setAdapter(
				new BannerPagerAdapter(bannerViews).setInfinite(result.getApps().size() > 1));
		if (bannerPager.getAdapter().getCount() > 1) {
			// The dot count comes from the task count, not the view count: two tasks give two dots
			// even though four views were built.
			addDots(result.getApps().size());
			// Starting near 500 of 1000 leaves room to drag left. The page is a multiple of the view
			// count, so it opens on view 0: 498 with 3 views, 500 with 4.
			bannerPager.setCurrentItem(500 - 500 % bannerViews.size(), true);  // To support left dragging
			// Auto scroll banners
			startBannerScroll();
		} else {
			// A single banner has no neighbours, so the pager sits on page 0 and auto-scroll is
			// not started.
			bannerPager.setCurrentItem(0, false);
		}

		// The listener gets the filtered result, not bannerViews, so it sees the real task count.
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this, result));
	}

	/**
	 * Creates the Handler on first use, on the thread that calls this. Each call queues one more
	 * delayed post, so calling it twice while a post is pending queues two.
	 */
	public void startBannerScroll() {
		if (bannerHandler == null) {
			bannerHandler = new Handler();
		}
	    bannerHandler.postDelayed(bannerAutoScroll, 3000);
	}

	/**
	 * Removes every pending post of the auto-scroll runnable. It does nothing if startBannerScroll
	 * never ran.
	 */
	public void stopBannerScroll() {
		if (bannerHandler != null && bannerAutoScroll != null) {
		    bannerHandler.removeCallbacks(bannerAutoScroll);
		}
	}

	/**
	 * Pushes the next auto-scroll back to a full 3 seconds from now. It has no effect until
	 * startBannerScroll has created the Handler.
	 */
	public void restartBannerScroll() {
		if (bannerHandler != null && bannerAutoScroll != null) {
			bannerHandler.removeCallbacks(bannerAutoScroll);
			bannerHandler.postDelayed(bannerAutoScroll, 3000);
		}
	}

	/**
	 * Maps 1000 virtual pages onto the real views by modulo when looping. As an inner class it
	 * reads the fragment's bannerPager directly.
	 */
	class BannerPagerAdapter extends PagerAdapter {

		private int virtualCount = 1000;
		private int realCount = 0;
		private boolean infinite = false;
		private List<View> views;

		public BannerPagerAdapter(List<View> views) {
			this.views = views;
			if (views != null) {
				realCount = views.size();
			}
		}


		/**
		 * When the pager lands on either end page, 0 or 999, it jumps without animation to page
		 * 500, so the user can keep swiping both ways. Looping is the only case where getCount
		 * exceeds 1, so this never runs for a single banner.
		 */
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			if (getCount() > 1) {
				int currentIndex = bannerPager.getCurrentItem();
				if (currentIndex == 0 || currentIndex == virtualCount - 1) {
					int middle = virtualCount / 2;
					bannerPager.setCurrentItem(middle, false);
				}
			}
		}

		@Override
		public int getCount() {
			// Returns 1000 when looping; otherwise the real number of views.
			return infinite ? virtualCount : views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * When looping, page 502 with 4 views maps to view 2. Without looping, the position is
		 * used as is.
		 */
		private int getRealPosition(int position) {
			return infinite ? position % views.size() : position;
		}

		/**
		 * One View object backs many virtual pages, and a View can have only one parent. So it is
		 * detached from any current parent before being added. The View itself is returned as the
		 * page key, which isViewFromObject matches by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int index = getRealPosition(position);
			if (views.get(getRealPosition(index)).getParent() != null) {
				container.removeView(views.get(index));
			}
			container.addView(views.get(index));
			return views.get(index);
		}

		/**
		 * Left empty: pages are not detached here. A reused view is moved in instantiateItem
		 * instead.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		/**
		 * Returns this so the call can be chained onto the constructor. It must be set before the
		 * adapter is attached, because getCount depends on it.
		 */
		public BannerPagerAdapter setInfinite(boolean infinite) {
			this.infinite = infinite;
			return this;
		}
	}

	/**
	 * The first createDotView call only checks that the fragment is attached to an activity; the
	 * view it returns is thrown away. Dots are appended to bannerDots, and the first one starts
	 * out selected.
	 */
	private void addDots(int count) {
	    if (createDotView() == null) {
	        return;
	    }
	    for (int i = 0; i < count; i++) {
		    bannerDots.addView(createDotView());
	    }
	    bannerDots.getChildAt(0).setSelected(true);
	}

	private View createDotView() {
	    // Returns null when the fragment is not attached to an activity.
	    return getActivity() != null ? 
	            getActivity().getLayoutInflater().inflate(R.layout.layout_dot, null) : null;
	}

	/**
	 * Returns null if the activity is gone or the task has no poster. The title is filled in only
	 * when the task has one. The click listener keeps a reference to the task it was built for.
	 */
	private View createBannerView(final AppTask appTask) {
		if (getMartianActivity() == null || getMartianActivity().isFinishing()) {
			return null;
		}
		if (StringUtils.isEmpty(appTask.posterUrl)) {
			return null;
		}
		View v = getActivity().getLayoutInflater().inflate(R.layout.item_banner, null);
		final ImageView iconImg = (ImageView) v.findViewById(R.id.banner_img);
		TextView titleText = (TextView) v.findViewById(R.id.banner_title);
		if (!StringUtils.isEmpty(appTask.title)) {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(appTask.title);
		}
        // The three drawables passed along are placeholder images for the poster.
        WXConfigSingleton.displayImage(appTask.posterUrl,
                iconImg, new int[]{R.drawable.image_loading_default_horizontal,
                R.drawable.image_loading_default_horizontal,
                R.drawable.image_loading_default_horizontal});
		v.setOnClickListener(new AppTaskClickListener(this, appTask));
		return v;
	}

	/**
	 * Only reports exposure for a non-null ad result; it renders nothing.
	 */
	public void handleNativeAds(SMNativeAdsResult ade) {
		if(ade != null) {
			AdReporter.reportExposure(ade);
		}
	}
	
	/**
	 * The adapter is made at most once per fragment instance; each new view's grid gets it.
	 */
	public void initIconGrid() {
		// The items are read from the config only when the adapter is first made, so later config
		// changes do not reach this adapter.
		if (iconGridAdapter == null) {
			iconGridAdapter = new IconGridAdapter(getMartianActivity());
			iconGridAdapter.setItems(WXConfigSingleton.getInstance().getRdIconItems());
		}
		iconGrid.setAdapter(iconGridAdapter);
		// Each call installs a new item-click listener bound to this fragment.
		iconGrid.setOnItemClickListener(new IconItemClickListener(this));
	}

	private void loadRedpapers() {
		// A new task is built each time, because onStart calls this every time the fragment
		// starts.
		VirtualRedpaperCallback task = new VirtualRedpaperCallback(this);
		task.executeParallel();
	}

	/**
	 * A null redpaper clears the field but leaves the card as it was. A non-null one shows the
	 * card in the yellow not-started style, and updatePollCountdown may switch it to the red
	 * started style right away.
	 */
	public void setPollRedpaper(VirtualRedpaper rp) {
		pollRedpaper = rp;
		if (pollRedpaper != null) {
			pollView.setVisibility(View.VISIBLE);
			pollView.setBackgroundResource(R.drawable.border_line_yellow);
			pollGrabButton.setText("未开抢");
			pollGrabButton.setBackgroundResource(R.drawable.border_bottom_corner_yellow);
			updatePollCountdown();
		}
	}

	/**
	 * Compares the start time with device time plus the server offset. With a start at 10:00:00
	 * and an adjusted now of 09:58:30, delta is 90000 ms, so the card keeps counting down. A
	 * missing start time leaves delta at 0, which counts as already started.
	 */
	private void updatePollCountdown() {
		if (pollRedpaper == null) {
			return;
		}
		long now = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
		long delta = 0;
		if (pollRedpaper.getStartTime() != null) {
			delta = TimeParser.parseTimeMillis(pollRedpaper.getStartTime()) - now;
		}
		boolean isStart = delta <= 0;
		if (isStart) {
			updatePollCountdownState(isStart);
		} else {
			pollHourText.setText(String.format("%02d",
					TimeUtils.getHours(delta)));
			pollMinuteText.setText(String.format("%02d",
					TimeUtils.getMinutes(delta)));
			pollSecondText.setText(String.format("%02d",
					TimeUtils.getSeconds(delta)));
			// The runnable is built inside the counting-down branch, so it is always created with
			// isStart false.
			if (pollCountdownRunnable == null) {
				pollCountdownRunnable = new PollCountdownRunnable(this, isStart);
			}
			// Posted on the hour TextView, which is the view onDestroy removes it from.
			pollHourText.postDelayed(pollCountdownRunnable, 1000);			
		}
	}
	
	/**
	 * true switches the card to the started look and hides the digits. false shows the digits and
	 * recomputes them. updatePollCountdown only ever calls this with true, so the two methods
	 * cannot loop into each other without a delay between them.
	 */
	void updatePollCountdownState(boolean isStart) {
		if (isStart) {
			pollGrabbingText.setVisibility(View.VISIBLE);
			pollCountdownView.setVisibility(View.GONE);
			pollView.setBackgroundResource(R.drawable.border_line_red);
			pollGrabButton.setBackgroundResource(R.drawable.border_bottom_corner_red);
			pollGrabButton.setText("开抢中");
		} else {
			pollGrabbingText.setVisibility(View.GONE);
			pollCountdownView.setVisibility(View.VISIBLE);
			updatePollCountdown();
		}
	}
	
	/**
	 * Same flow as setPollRedpaper, applied to the VIP card.
	 */
	public void setVipRedpaper(VirtualRedpaper rp) {
		vipRedpaper = rp;
		if (vipRedpaper != null) {
			vipView.setVisibility(View.VISIBLE);
			vipView.setBackgroundResource(R.drawable.border_line_yellow);
			vipGrabButton.setText("未开抢");
			vipGrabButton.setBackgroundResource(R.drawable.border_bottom_corner_yellow);
			updateVipCountdown();
		}
	}

	/**
	 * Works like updatePollCountdown, but on the VIP card's fields and with its own runnable.
	 */
	private void updateVipCountdown() {
		if (vipRedpaper == null) {
			return;
		}
		long now = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
		long delta = 0;
		if (vipRedpaper.getStartTime() != null) {
			delta = TimeParser.parseTimeMillis(vipRedpaper.getStartTime()) - now;
		}
		boolean isStart = delta <= 0;
		if (isStart) {
			updateVipCountdownState(isStart);
		} else {
			vipHourText.setText(String.format("%02d",
					TimeUtils.getHours(delta)));
			vipMinuteText.setText(String.format("%02d",
					TimeUtils.getMinutes(delta)));
			vipSecondText.setText(String.format("%02d",
					TimeUtils.getSeconds(delta)));
			if (vipCountdownRunnable == null) {
				vipCountdownRunnable = new VipCountdownRunnable(this, isStart);
			}
			vipHourText.postDelayed(vipCountdownRunnable, 1000);			
		}
	}
	
	/**
	 * Mirrors updatePollCountdownState for the VIP card.
	 */
	void updateVipCountdownState(boolean isStart) {
		if (isStart) {
			vipGrabbingText.setVisibility(View.VISIBLE);
			vipCountdownView.setVisibility(View.GONE);
			vipView.setBackgroundResource(R.drawable.border_line_red);
			vipGrabButton.setBackgroundResource(R.drawable.border_bottom_corner_red);
			vipGrabButton.setText("开抢中");
		} else {
			vipGrabbingText.setVisibility(View.GONE);
			vipCountdownView.setVisibility(View.VISIBLE);
			updateVipCountdown();
		}
	}

	/**
	 * Same flow as the poll card, except that the title is replaced only when the redpaper has a
	 * non-empty one, so otherwise the layout's title stays.
	 */
	public void setNormalRedpaper(VirtualRedpaper rp) {
		normalRedpaper = rp;
		if (normalRedpaper != null) {
			normalView.setVisibility(View.VISIBLE);
			normalView.setBackgroundResource(R.drawable.border_line_yellow);
			normalGrabButton.setText("未开抢");
			normalGrabButton.setBackgroundResource(R.drawable.border_bottom_corner_yellow);
			if (!StringChecker.isEmpty(normalRedpaper.getTitle())) {
				normalTitleText.setText(normalRedpaper.getTitle());
			}
			updateNormalCountdown();
		}
	}

	/**
	 * Works like updatePollCountdown, but on the normal card's fields and with its own runnable.
	 */
	private void updateNormalCountdown() {
		if (normalRedpaper == null) {
			return;
		}
		long now = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
		long delta = 0;
		if (normalRedpaper.getStartTime() != null) {
			delta = TimeParser.parseTimeMillis(normalRedpaper.getStartTime()) - now;
		}
		boolean isStart = delta <= 0;
		if (isStart) {
			updateNormalCountdownState(isStart);
		} else {
			normalHourText.setText(String.format("%02d",
					TimeUtils.getHours(delta)));
			normalMinuteText.setText(String.format("%02d",
					TimeUtils.getMinutes(delta)));
			normalSecondText.setText(String.format("%02d",
					TimeUtils.getSeconds(delta)));
			if (normalCountdownRunnable == null) {
				normalCountdownRunnable = new NormalCountdownRunnable(this, isStart);
			}
			normalHourText.postDelayed(normalCountdownRunnable, 1000);			
		}
	}
	
	/**
	 * Mirrors updatePollCountdownState for the normal card.
	 */
	void updateNormalCountdownState(boolean isStart) {
		if (isStart) {
			normalGrabbingText.setVisibility(View.VISIBLE);
			normalCountdownView.setVisibility(View.GONE);
			normalView.setBackgroundResource(R.drawable.border_line_red);
			normalGrabButton.setBackgroundResource(R.drawable.border_bottom_corner_red);
			normalGrabButton.setText("开抢中");
		} else {
			normalGrabbingText.setVisibility(View.GONE);
			normalCountdownView.setVisibility(View.VISIBLE);
			updateNormalCountdown();
		}
	}

	public void loadNews() {
        final NewsListTask newsListTask = new NewsListCallback(this);
        // The user id is sent only when someone is logged in and the account object exists;
        // otherwise the request goes out without one.
        if (WXConfigSingleton.getInstance().accountManager.isLoggedIn() && WXConfigSingleton.getInstance().accountManager.getAccount() != null) {
            newsListTask.getParams().setUid(WXConfigSingleton.getInstance().accountManager.getAccount().getUid());
        }
        newsListTask.getParams().setChannelId(1);
        newsListTask.getParams().setSeed(randomSeed);
        // Always asks for the first page of channel 1; later pages are left to the load-more
        // listener.
        newsListTask.getParams().setPage(0);
        newsListTask.executeParallel();
	}
	
    /**
     * Posts rendering to the UI thread through the activity, so this may be called from a
     * background thread.
     */
    public void refreshNewsViews() {
        if (newsItems != null || feedNewsItems != null) {
            getMartianActivity().runOnUiThread(new RenderListRunnable(this));
        } 
    }

    /**
     * Builds one text news row. A null title gets a default text, and a post time of 0 becomes the
     * current time. The title is greyed out with the secondary theme colour for items read before.
     */
    public View createNewsView(RPNewsItem item) {
        if (item == null) {
            return null;
        }
        
        LayoutInflater inflater = (LayoutInflater) getMartianActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_news, null);

        TextView ptimeText = (TextView) v.findViewById(R.id.news_summary_ptime_tv);
        TextView titleText = (TextView) v.findViewById(R.id.news_summary_title_tv);
        TextView sourceText = (TextView) v.findViewById(R.id.news_source_tv);
        ImageView photoImg = (ImageView) v.findViewById(R.id.news_summary_photo_iv);

        String title = item.getTitle();
        if (title == null) {
            title = "最新头条";
        }

        long postTime = item.getPostTime();
        if (postTime == 0) {
            postTime = ClockUtils.currentTimeMillis();
        }
        
        // The photo comes from the first image URL. Post image URLs are used only when the image
        // list exists but is empty. If the image list is null, the row gets no photo even when
        // post images exist.
        String photoImgUrl = "";
        if (item.getImageUrls() != null) {
            if (item.getImageUrls().size() > 0) {
                photoImgUrl = item.getImageUrls().get(0);
            } else if (item.getPostImageUrls() != null && item.getPostImageUrls().size() > 0){
            	photoImgUrl = item.getPostImageUrls().get(0);
            }
        }
        
        ptimeText.setText(DateFormatter.format(postTime));
        titleText.setText(title);
        
        if (item.getReadBefore()) {
        	titleText.setTextColor(ThemeColorUtil.getThemeColor(getMartianActivity(), R.attr.textColorSecondary));
        } else {
        	titleText.setTextColor(ThemeColorUtil.getThemeColor(getMartianActivity(), R.attr.textColorPrimary));
        }
        
        if (!StringUtils.isEmpty(item.getAuthor())) {
            sourceText.setText(item.getAuthor());
        }
        // An empty URL hides the photo, so the row falls back to text only.
        if (!StringUtils.isEmpty(photoImgUrl)) {
            photoImg.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(photoImgUrl, photoImg, 
                    new int[]{R.drawable.bg_img_loading, R.drawable.bg_img_loading, R.drawable.bg_img_loading});
        } else {
            photoImg.setVisibility(View.GONE);
        }
        
        v.setOnClickListener(new NewsItemClickListener(this, item, titleText));
        return v;
    }
    
    /**
     * Builds a news card with a group of up to three photos. Unlike createNewsView, a null title
     * is shown as is, and the source line is hidden when there is no author.
     */
    public View createPhotoNewsView(RPNewsItem item) {
    	if (item == null) {
    		return null;
    	}

    	LayoutInflater inflater = (LayoutInflater) getMartianActivity().getSystemService(
    			Context.LAYOUT_INFLATER_SERVICE);

    	View v = inflater.inflate(R.layout.item_news_photo, null);
    	TextView titleText = (TextView) v.findViewById(R.id.news_summary_title_tv);
    	TextView sourceText = (TextView) v.findViewById(R.id.news_source);
    	TextView ptimeText = (TextView) v.findViewById(R.id.news_summary_ptime_tv);

    	String title = item.getTitle();
    	long postTime = item.getPostTime();
    	if (postTime == 0) {
    		postTime = ClockUtils.currentTimeMillis();
    	}
    	
    	titleText.setText(title);

    	if (item.getReadBefore()) {
    		titleText.setTextColor(ThemeColorUtil.getThemeColor(getMartianActivity(), R.attr.textColorSecondary));
    	} else {
    		titleText.setTextColor(ThemeColorUtil.getThemeColor(getMartianActivity(), R.attr.textColorPrimary));
    	}

    	if (!StringUtils.isEmpty(item.getAuthor())) {
    		sourceText.setVisibility(View.VISIBLE);
    		sourceText.setText(item.getAuthor());
    	} else {
    		sourceText.setVisibility(View.GONE);
    	}

    	ptimeText.setText(DateFormatter.format(postTime));
    	
    	bindPhotoGroup(v, item);

    	v.setOnClickListener(new NewsCardClickListener(this, item, titleText));
    	return v;
    }

	/**
	 * Sets the photo strip height from the number of images: 3 or more use 86dp, 2 use 128dp, 1
	 * uses 180dp. Slots left without a URL are hidden.
	 */
	private void bindPhotoGroup(View itemView, RPNewsItem item) {
		int pt86 = DensityUtil.dp2px(86);
		int pt128 = DensityUtil.dp2px(128);
		int pt180 = DensityUtil.dp2px(180);

		String imageUrl0 = null;
		String imageUrl1 = null;
		String imageUrl2 = null;
		
		LinearLayout photoGroupView = (LinearLayout) itemView
				.findViewById(R.id.news_summary_photo_iv_group);
		ImageView leftView = (ImageView) itemView
				.findViewById(R.id.news_summary_photo_iv_left);
		ImageView middleView = (ImageView) itemView
				.findViewById(R.id.news_summary_photo_iv_middle);
		ImageView rightView = (ImageView) itemView
				.findViewById(R.id.news_summary_photo_iv_right);

		ViewGroup.LayoutParams lp = photoGroupView.getLayoutParams();

		// A non-null image list wins even when it is empty. In that case all three URLs stay null,
		// every slot is hidden and the height is left unchanged. Post image URLs are read only
		// when the image list is null.
		if (item.getImageUrls() != null) {
			int size = item.getImageUrls().size();
			if (size >= 3) {
				imageUrl0 = item.getImageUrls().get(0);
				imageUrl1 = item.getImageUrls().get(1);
				imageUrl2 = item.getImageUrls().get(2);

				lp.height = pt86;
			} else if (size >= 2) {
				imageUrl0 = item.getImageUrls().get(0);
				imageUrl1 = item.getImageUrls().get(1);
				lp.height = pt128;
			} else if (size >= 1) {
				imageUrl0 = item.getImageUrls().get(0);
				lp.height = pt180;
			}
		} else if (item.getPostImageUrls() != null) {
            int size = item.getPostImageUrls().size();
            if (size >= 3) {
                imageUrl0 = item.getPostImageUrls().get(0);
                imageUrl1 = item.getPostImageUrls().get(1);
                imageUrl2 = item.getPostImageUrls().get(2);

                lp.height = pt86;
            } else if (size >= 2) {
                imageUrl0 = item.getPostImageUrls().get(0);
                imageUrl1 = item.getPostImageUrls().get(1);
                lp.height = pt128;
            } else if (size >= 1) {
                imageUrl0 = item.getPostImageUrls().get(0);
                lp.height = pt180;
            }
        } else {
			// When both lists are null, the left slot is still shown, with an empty URL.
			imageUrl0 = "";
		}

		if (imageUrl0 != null) {
			leftView.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(imageUrl0, leftView,
					new int[]{R.drawable.bg_img_loading, R.drawable.bg_img_loading, R.drawable.bg_img_loading});
		} else {
			leftView.setVisibility(View.GONE);
		}

		if (imageUrl1 != null) {
			middleView.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(imageUrl1, middleView,
					new int[]{R.drawable.bg_img_loading, R.drawable.bg_img_loading, R.drawable.bg_img_loading});
		} else {
			middleView.setVisibility(View.GONE);
		}

		if (imageUrl2 != null) {
			rightView.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(imageUrl2, rightView,
					new int[]{R.drawable.bg_img_loading, R.drawable.bg_img_loading, R.drawable.bg_img_loading});
		} else {
			rightView.setVisibility(View.GONE);
		}
		// The params object was changed in place; setting it again applies the new height.
		photoGroupView.setLayoutParams(lp);
	}

    /**
     * Passes every argument straight on to the news web view starter.
     */
    final void openNewsWebView(MartianActivity activity, String url, boolean downloadHint, 
            String newsId, String ukey, String tkey, int channelId) {
        NewsWebViewActivity.startNewsWebView(activity, url, downloadHint, newsId, ukey, tkey, channelId);
    }

    public void loadFeedAds() {
        FeedAdsRequestTask task = new AppTaskNewsCallback(this);
        // The debug flag picks which of the two endpoints is used.
        if (ImageLoader.debugMode) {
        		task.execute("http://203.0.113.10/testredpaper/dv/get_feed_ads_list.do");
        } else {
        	task.execute("https://api.feedserver.example/redpaper/dv/get_feed_ads_list.do");
        }
    }
    
    /**
     * Converts an ad task into a news item flagged as an ad, with a fixed author label, so it can
     * be shown in the news list. If the task has poster URLs, they become the images and it is
     * shown as a poster card; otherwise its icon becomes the only image.
     */
    public RPNewsItem newsItemFromTask(AppTask task) {
        RPNewsItem item = new RPNewsItem();
        item.setSummary(task.desc);
        item.setAuthor("广告");
        item.setContentUrl(task.homepageUrl);
        if (task.posterUrls != null && !task.posterUrls.isEmpty()) {
            item.setImageUrls(task.posterUrls);
            item.setPosterView(true);
        } else {
        	item.addImageUrl(task.iconUrl);
            item.setPosterView(false);
    	}
        
        // A null title is replaced with an empty string on the task itself, which changes the
        // caller's object.
        if (task.title == null) {
			task.title = "";
		}
        // The description is appended only when it is non-empty and differs from the title. For
        // title "A" and description "B", a poster card gets "A - B" and an icon card gets A and B
        // on separate lines.
        if (task.title.equals(task.desc) || TextUtils.isEmpty(task.desc)) {
        	item.setTitle(task.title); 
		} else {
			if (item.isPosterView()) {
	        	item.setTitle(task.title + " - " + task.desc);
			} else {
	        	item.setTitle(task.title + "\n" + task.desc);
			}
		}
        item.setNewsId(task.id);
        // Ads have no publish time, so the time they are converted is used.
        item.setPostTime(System.currentTimeMillis());
        
        if (task.title == null) {
			task.title = "";
		}
        // Both keys are encoded from the string bytes in the platform's default charset, so the
        // same title can encode differently under another default charset. The homepage URL is
        // replaced with an empty string before encoding, but setContentUrl already received the
        // original value.
        item.setTkey(KeyEncoder.encode(task.title.getBytes()));
        if (task.homepageUrl == null) {
			task.homepageUrl = "";
		}
        item.setUkey(KeyEncoder.encode(task.homepageUrl.getBytes()));
        
        // The package, app name and download URL are carried along in extras for the download or
        // open step.
        item.getExtra().put("packageName", task.packageName);
        item.getExtra().put("name", task.name);
        item.getExtra().put("downloadUrl", task.downloadUrl);
        item.setDownloadDirectly(task.downloadDirectly);
        item.setDownloadHint(task.downloadHint);
        
        // Every report URL list is passed on so each ad event can still be reported after the
        // conversion.
        item.setExposeReportUrls(task.exposeReportUrls);
        item.setClickReportUrls(task.clickReportUrls);
        item.setDownloadStartedReportUrls(task.downloadStartedReportUrls);
        item.setDownloadFinishedReportUrls(task.downloadFinishedReportUrls);
        item.setInstallStartedReportUrls(task.installStartedReportUrls);
        item.setInstallFinishedReportUrls(task.installFinishedReportUrls);
        item.setOpenDplinkReportUrls(task.openDplinkReportUrls);
		item.setDplink(task.dplink);
		
        item.setAds(true);
        return item;
    }
    
    boolean appTasksLoaded = false;
    
    /**
     * Implemented by the host. onLoadMore runs when the load-more text is tapped, and only if a
     * listener was given through newInstance.
     */
    public interface LoadMoreListener {
    	void onLoadMore();
    }
}
