/*
 * Drives a redpaper card screen: it inflates the layout, wires click handling, and on each start
 * reloads the card grid, the tips texts and the horizontal active-card strip through tasks whose
 * callbacks are built with this fragment. Logged-out users get two locally built placeholder cards
 * instead of a server request. A float promotion task is picked at random from a list that shrinks
 * as tasks are picked, and is shown either as a pulsing icon or replaced by an app wall view.
 * Grab, activation, share-hint and success popups are posted 200 or 500 ms later on a given view
 * and return early when the activity is null or finishing. Share methods write the shared fields
 * shareTitle, shareContent and useAppTask before calling the WeChat or QQ share helpers.
 */
package com.lordarex.alihb.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.db.ta.sdk.AppWallView;
import com.lordarex.alihb.R;
import com.lordarex.alihb.adapter.RedpaperCardGridAdapter;
import com.lordarex.alihb.adapter.RedpaperCardListAdapter;
import com.lordarex.redpaper.activity.WXVirtualAllRedpaperCardListActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualFriendRedpaperActiveActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.fragment.MartianFragment;
import com.lordarex.libmars.widget.HorizontalListView;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.rpaccount.account.task.auth.ActiveRedpaperCardTask;
import com.lordarex.rpaccount.account.task.auth.ConfirmRedpaperCardGrabTask;
import com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask;
import com.lordarex.rpaccount.account.task.auth.GrabLatestRedpaperCardTask;
import com.lordarex.rpaccount.account.task.auth.PreGrabCardTask;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;
import com.maritan.libweixin.WeixinShareManager;
import com.ta.utdid2.android.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FriendRedpaperFragment extends MartianFragment implements View.OnClickListener{

	LinearLayout loadingHint;
	ImageView userHeader;
	AppTaskList appTaskList;
	HorizontalListView activeListView;
	private FrameLayout floatAdContainer;
	private ImageView floatAdView;
	private AppTask floatTask;
	/**
	 * Assigned here and not read by any method shown.
	 */
	private String typeCode = "0";
	private GridView cardGrid;
	RedpaperCardGridAdapter cardAdapter;
	RedpaperCardListAdapter listAdapter;
	private CircleImageView headerOne;
	private CircleImageView headerTwo;
	private CircleImageView headerThree;
	private TextView titleView;
	private View cardLine;
	TipsTextSwitcher tipsSwitcher;
	private ImageView cardFriendButton;
	private ImageView inviteButton;
	private TextView inviteCodeView;
	private View moreCardView;
	/**
	 * Read by getGrabShareText: a positive value puts the formatted amount into the text, while
	 * zero or less gives the amount-free wording.
	 */
	int grabAmount = 0;
	long lastClickTime = 0L;
	/**
	 * Set to true each time showGrabDialog builds its popup.
	 */
	boolean hintShown = true;
	private AppWallView appWall;
	private Bitmap shareBitmap;
	/**
	 * Filled by downloadShareImage. The WeChat share methods use it only when it is non-null and
	 * not recycled, and otherwise fall back to the launcher icon.
	 */
	private Bitmap shareImage;
	String shareHeaderUrl;
	/**
	 * Computed once when the fragment is constructed. Both WeChat share methods overwrite it
	 * before each share.
	 */
	public String shareTitle = getNickname() + "刚刚偷走您一个现金红包，赶快抢回来！！！";
	public String shareContent = "";
	/**
	 * Inserted into the share title only for type 2 in shareWeixinMessage. It stays empty unless
	 * something else assigns it.
	 */
	String grabberName = "";
	/**
	 * Stays null until loaded, and loadTipsTexts uses null as its signal to start a load.
	 */
	String[] tipsTexts;
	/**
	 * Reset to false at the start of each WeChat share and set to true only when the float task's
	 * title, URL and description replace the defaults.
	 */
	boolean useAppTask = false;
	View tipsView;
	/**
	 * Shared by all pickRandomTask calls so successive picks come from one generator.
	 */
	Random random = new Random();
	
	@Override
	public View onCreateView(LayoutInflater inflater,	ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the root view's layout parameters are not resolved against the
		// container. The fragment keeps every looked-up view in fields for later callbacks.
		View v = inflater.inflate(R.layout.martian_fragment_friend_redpaper, null);
		loadingHint = (LinearLayout) v.findViewById(R.id.fr_loading_hint);
		userHeader = (ImageView) v.findViewById(R.id.fr_user_header);
		tipsSwitcher = (TipsTextSwitcher) v.findViewById(R.id.tipsTextSwitcher);
		cardFriendButton = (ImageView) v.findViewById(R.id.martian_redpaper_card_friend);
		cardFriendButton.setOnClickListener(this);
		activeListView = (HorizontalListView) v.findViewById(R.id.martian_rc_activeview);
		cardGrid = (GridView) v.findViewById(R.id.friend_redpaper_gridview);
		inviteCodeView = (TextView) v.findViewById(R.id.fr_invite_code);
		// Must run after inviteCodeView is assigned, because showInviteCode writes to it.
		showInviteCode();
		inviteButton = (ImageView) v.findViewById(R.id.fr_invite_button);
		inviteButton.setOnClickListener(this);
		floatAdView = (ImageView) v.findViewById(R.id.fr_float_ads);
		floatAdView.setOnClickListener(this);
		floatAdContainer = (FrameLayout) v.findViewById(R.id.fr_float_ads_view);
		tipsView = v.findViewById(R.id.martian_tips_view);
		tipsView.setOnClickListener(this);
		cardLine = v.findViewById(R.id.martian_rcline);
		moreCardView = v.findViewById(R.id.martian_more_rcard_view);
		moreCardView.setOnClickListener(this);
		headerOne = (CircleImageView) v.findViewById(R.id.rc_header_one);
		headerTwo = (CircleImageView) v.findViewById(R.id.rc_header_two);
		headerThree = (CircleImageView) v.findViewById(R.id.rc_header_three);
		// Both calls start work while the view is being built. loadTuiaShareAds reads the screen
		// size from the hosting activity, so the fragment must already be attached here.
		loadUserHeader();
		// Asks for the share ads list; the callback is given the screen width and height.
		loadTuiaShareAds();
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start: the card grid and the active-card strip always reload, but the tips
		// texts load only while tipsTexts is still null.
		loadRedpaperCards();
		loadTipsTexts();
		loadCardList();
	}

	@Override
	public void onClick(View v) {
		// Views whose id has no case here fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.fr_invite_button:
			showInviteDialog(getMartianActivity(), tipsSwitcher);
			break;
		case R.id.fr_float_ads:
			onFloatAdClick();
			break;
		case R.id.martian_redpaper_card_friend:
			WebViewActivity.startWebViewActivity(getMartianActivity(),"http://rp.app.example/redpaper/tutorial.html",false);
			break;
		case R.id.martian_more_rcard_view:
			openActivity(WXVirtualAllRedpaperCardListActivity.class);
			break;
		default:
			break;
		}
	}

	public void onFloatAdClick() {
		// A click does nothing until a float task has been picked.
		if (floatTask != null) {
			showFloatTask(floatTask);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the app wall view, if one was created, when the fragment is destroyed.
		if (appWall != null) {
			appWall.destroy();
		}
	}

	public void loadAppWall() {
		if (getMartianActivity() == null) {
			return;
		}
		// Each early return leaves the current float views as they are.
		if (!WXConfigSingleton.getInstance().isPromotionEnabled()) {
			return;
		}

		// The app wall is not created below API level 14.
		if (Build.VERSION.SDK_INT < 14) {
			return;
		}
		// A previous wall is removed from the container and destroyed before a new one is made, so
		// repeated onResume calls do not stack wall views.
		if (appWall != null) {
			floatAdContainer.removeAllViews();
			appWall.destroy();
			appWall = null;
		}
		appWall = new AppWallView(getMartianActivity(),null);
		
		// The icon and the wall container are mutually exclusive: this path hides the icon and
		// shows the container, and animateFloatAd does the reverse.
		floatAdView.setVisibility(View.GONE);
		floatAdContainer.setVisibility(View.VISIBLE);
		floatAdContainer.addView(appWall);
		appWall.setAdListener(new AppWallAdListener(this));
		appWall.loadAd(1558);
	}

	private void showInviteCode() {
		
		// Shown only when a code exists and the invite link option is off. Otherwise the view
		// keeps whatever visibility the layout gives it.
		if (!StringUtils.isEmpty(getInviteCodeText()) && !isInviteLinkEnabled()) {
			inviteCodeView.setVisibility(View.VISIBLE);
			inviteCodeView.setText(getInviteCodeText());
		}
	}
	
	private String getInviteCodeText() {
		// Any missing link in the account, user or uid chain yields an empty string, which callers
		// treat as having no invite code.
		if (AccountManager.getInstance() != null && AccountManager.getInstance().getUser() != null && AccountManager.getInstance().getUser().getUid() != null) {
			return "邀请码：" + AccountManager.getInstance().getUser().getUid();
		}
		return "";
	}
	
	void showGridCards(List<RedpaperCard> cards) {
		
		// Avatars and the more-cards entry appear only for ten or more cards. For example 12 cards
		// show the first three headers, while the two placeholder cards skip this step.
		if (cards.size() >= 10) {
			showHeaderAvatars(cards);
		}
		
		if (cardGrid != null) {
			// A new adapter is built on every call. Its flag is true once the launch count exceeds
			// 2, so a count of 3 passes true and a count of 2 passes false.
			cardAdapter = new RedpaperCardGridAdapter(getMartianActivity(), WXConfigSingleton.getInstance().getLaunchCount() > 2);
			cardAdapter.setData(cards);
			cardGrid.setAdapter(cardAdapter);
			cardGrid.setOnItemClickListener(new CardItemClickListener(this));
			cardAdapter.notifyDataSetChanged();
		}
	}
	
	public void showHeaderAvatars(List<RedpaperCard> cards) {
		if (moreCardView != null) {
			moreCardView.setVisibility(View.VISIBLE);
			// Each of the three avatar slots is guarded by list size, a null card and an empty
			// header. A skipped slot keeps whatever image it already had.
			if (cards.size() > 0 && cards.get(0) != null && !StringUtils.isEmpty(cards.get(0).getHeader())) {
				WXConfigSingleton.displayImage(cards.get(0).getHeader(), headerOne, new int[] { R.drawable.ic_launcher,
						R.drawable.ic_launcher, R.drawable.ic_launcher });
			}
			if (cards.size() > 1 && cards.get(1) != null && !StringUtils.isEmpty(cards.get(1).getHeader())) {
				WXConfigSingleton.displayImage(cards.get(1).getHeader(), headerTwo, new int[] { R.drawable.ic_launcher,
						R.drawable.ic_launcher, R.drawable.ic_launcher });
			}
			if (cards.size() > 2 && cards.get(2) != null && !StringUtils.isEmpty(cards.get(2).getHeader())) {
				WXConfigSingleton.displayImage(cards.get(2).getHeader(), headerThree, new int[] { R.drawable.ic_launcher,
						R.drawable.ic_launcher, R.drawable.ic_launcher });
			}
			// The tips view is made visible only when moreCardView exists.
			tipsView.setVisibility(View.VISIBLE);
		}
	}
	
	public void preGrabCard(Long rcid) {
		// The loading hint is shown before the request starts, and this method does not hide it.
		loadingHint.setVisibility(View.VISIBLE);
		PreGrabCardTask task = new GrabInfoCallback(this, getMartianActivity(), rcid);
		// The card id goes both to the callback constructor and into the request parameters.
		task.getParams().setRcid(rcid);
		task.executeParallel();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-evaluates the float promotion each time the fragment resumes.
		refreshFloatAd();
	}

	public void animateFloatAd() {
		if (floatAdView == null) {
			return;
		}
		if (floatTask != null) {
			// The same placeholder drawable is passed for all three states while the icon loads.
			ImageLoader.displayImage(floatTask.iconUrl, floatAdView,
					new int[] { R.drawable.martian_hb_normal, R.drawable.martian_hb_normal, R.drawable.martian_hb_normal });
			floatAdView.setVisibility(View.VISIBLE);
			floatAdContainer.setVisibility(View.GONE);
			// Scales the icon 1, 1.1, 1 on both axes together, with each cycle lasting 2500 ms and
			// repeating indefinitely.
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(floatAdView, "scaleX", 1f, 1.1f, 1f);
			scaleX.setRepeatCount(ObjectAnimator.INFINITE);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(floatAdView, "scaleY", 1f, 1.1f, 1f);
			scaleY.setRepeatCount(ObjectAnimator.INFINITE);
			AnimatorSet set = new AnimatorSet();
			set.play(scaleX).with(scaleY);
			set.setDuration(2500);
			set.start();
		} else {
			floatAdView.setVisibility(View.GONE);
		}
	}

	public void refreshFloatAd() {
		if (!WXConfigSingleton.getInstance().isPromotionEnabled()) {
			return;
		}
		if (floatTask != null) {
			// The promote type is compared ignoring case. A matching value uses the app wall
			// instead of the animated icon.
			if (floatTask.appPromote.equalsIgnoreCase("tuia")) {
				loadAppWall();
			} else {
				animateFloatAd();
			}
		} else {
			// With no task picked yet, the app wall is tried instead.
			loadAppWall();
		}
	}

	public void loadRedpaperCards() {
		// A missing account manager or a logged-out user takes the local path: hide the hint, show
		// placeholder cards and hide the more-cards view, with no request.
		if (WXConfigSingleton.getInstance().accountManager == null || !WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
			if (loadingHint != null) {
				loadingHint.setVisibility(View.GONE);
			}
			this.showGridCards(createDefaultCards());
			if (moreCardView != null) {
				moreCardView.setVisibility(View.GONE);
			}
			return;
		}
		GetRedpaperCardsTask task = new RedpaperCardsRefreshCallback(
				this, getMartianActivity());
		// Type 1 requests the grid cards, while loadCardList requests type 0, page 0, for the
		// active strip.
		task.getParams().setType(1);
		task.executeParallel();
	}

	private List<RedpaperCard> createDefaultCards() {
		List<RedpaperCard> cards = new ArrayList<RedpaperCard>();
		// Placeholder cards carry id 0 and a fixed header image.
		RedpaperCard cardOne = new RedpaperCard().init("http://t.cn/RXfaEEb", "现金小秘", 0L);
		RedpaperCard cardTwo = new RedpaperCard().init("http://t.cn/RXfSQKt", "红包小秘", 0L);
		cards.add(cardOne);
		cards.add(cardTwo);
		return cards;
	}
	
	public void shareInvite(View view) {
		ShareHelper.showSharePopup(getMartianActivity(), view, "分享" + getString(R.string.app_name),
				getNickname() + "刚刚偷走了你一个现金红包，赶快去抢回来！！！",
						"http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
						getShareLink());
	}
	
	void shareOrGrab(boolean display, long rcid) {
		// A 50/50 draw chooses a WeChat chat share or a timeline share, both with type 0.
		if (isRandomHit()) {
			shareWeixinMessage(getMartianActivity(), display, rcid, 0);
		} else {
			shareWeixinLink(getMartianActivity(), display, rcid, 0);
		}
	}
	
	public void postShareHint(MartianActivity ma, View view, String title, String content,int type) {
		if (ma == null || view == null || ma.isFinishing()) {
			return;
		}
		// Posting on the view delays the popup by 200 ms through the view's message queue. The
		// runnable keeps the activity and view until then.
		view.postDelayed(new ShareHintRunnable(this, ma, view, title, content, type), 200);
	}
	
	public void showShareHint(final MartianActivity ma, final View view, String title, String content, final int type) {
		if (ma == null || view == null || ma.isFinishing()) {
			return;
		}
		LayoutInflater inflater = (LayoutInflater) ma
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.martian_share_hint_dialog, null);
		// The popup fills the screen. Setting a background drawable lets the outside-touch setting
		// dismiss it, and 0x60000000 is a translucent black dim.
		final PopupWindow shareHintDialog = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		shareHintDialog.setFocusable(true);
		shareHintDialog.setOutsideTouchable(true);
		shareHintDialog.setBackgroundDrawable(new ColorDrawable(0x60000000));
		shareHintDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
		final TextView confirmButton = (TextView) popupView.findViewById(R.id.fr_known);
		// Type 1 and type 2 relabel the confirm button. Any other type keeps the label from the
		// layout.
		if (type == 1) {
			confirmButton.setText("通知好友");
		} else if (type == 2) {
			confirmButton.setText("求助好友");
		}
		final TextView hintTitleView = (TextView) popupView.findViewById(R.id.fr_hint_title);
		hintTitleView.setText(title);
		final TextView hintContentView = (TextView) popupView.findViewById(R.id.fr_hint_string);
		hintContentView.setText(content);
		View closeButton = popupView.findViewById(R.id.fr_close);
		closeButton.setOnClickListener(new ShareHintCloseListener(this, shareHintDialog));
		confirmButton.setOnClickListener(new ShareHintConfirmListener(this, type, shareHintDialog));
		// Dismissal, whether by close, confirm or outside touch, is reported to
		// ShareHintDismissListener.
		shareHintDialog.setOnDismissListener(new ShareHintDismissListener(this));
	}
	
	public void postActiveHint(MartianActivity ma, View view, Long rcid) {
		if (ma == null || view == null || ma.isFinishing()) {
			return;
		}
		// Same 200 ms delayed posting as the share hint, carrying the card id through to
		// showActiveHint.
		view.postDelayed(new ActiveHintRunnable(this, ma, view, rcid), 200);
	}
	
	public void showActiveHint(final MartianActivity ma, final View view, Long rcid) {
		if (ma == null || view == null || ma.isFinishing()) {
			return;
		}
		LayoutInflater inflater = (LayoutInflater) ma
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.martian_activite_hint_dialog, null);
		final PopupWindow activeHintDialog = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activeHintDialog.setFocusable(true);
		activeHintDialog.setOutsideTouchable(true);
		activeHintDialog.setBackgroundDrawable(new ColorDrawable(0x60000000));
		activeHintDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
		final View mActiveView = popupView.findViewById(R.id.fr_active);
		TextView hintContentView = (TextView) popupView.findViewById(R.id.fr_active_string);
		hintContentView.setText("激活该红包卡");
		View closeButton = popupView.findViewById(R.id.fr_close);
		closeButton.setOnClickListener(new ActiveHintCloseListener(this, activeHintDialog));
		// The confirm view receives the card id so activation targets that card.
		mActiveView.setOnClickListener(new ActiveHintConfirmListener(this, rcid, activeHintDialog));
		activeHintDialog.setOnDismissListener(new ActiveHintDismissListener(this));
	}
	
	/**
	 * Unlike the other popups there is no null or finishing check, so ma must be non-null and
	 * alive when this is called.
	 */
	public void showInviteDialog(MartianActivity ma, View view) {
		LayoutInflater inflater = (LayoutInflater) ma
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.invite_friend_dialog, null);
		final PopupWindow shareRedpaperDialog = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		shareRedpaperDialog.setFocusable(true);
		shareRedpaperDialog.setOutsideTouchable(true);
		shareRedpaperDialog.setBackgroundDrawable(new ColorDrawable(0x60000000));
		shareRedpaperDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
		
		final View shareFriendView = popupView.findViewById(R.id.fr_share_friend);
		final View shareCircleView = popupView.findViewById(R.id.fr_share_circle);
		View shareQqFriendView = popupView.findViewById(R.id.fr_share_qqfriend);
		View shareQqCircleView = popupView.findViewById(R.id.fr_share_qqcircle);
		View closeButton = popupView.findViewById(R.id.fr_invite_close);
		
		closeButton.setOnClickListener(new InviteDialogCloseListener(this, shareRedpaperDialog));
		// The two WeChat options and the two QQ options each receive the dialog so they can close
		// it.
		shareCircleView.setOnClickListener(new ShareImageTimelineListener(this, shareRedpaperDialog));
		shareFriendView.setOnClickListener(new ShareImageFriendListener(this, shareRedpaperDialog));
		shareQqCircleView.setOnClickListener(new QzoneInviteClickListener(this, shareRedpaperDialog));
		shareQqFriendView.setOnClickListener(new QQInviteClickListener(this, shareRedpaperDialog));
		shareRedpaperDialog.setOnDismissListener(new InviteDialogDismissListener(this));
	}
	
	public void activeRedpaperCard(Long rcid) {
		ActiveRedpaperCardTask callback = new RedpaperCardActivateCallback(this, getMartianActivity());
		callback.getParams().setRcid(rcid);
		callback.executeParallel();
	}
	
	public void postGrabDialog(MartianActivity mActivity, View view, int money, boolean activeMode, Long rcid) {
		if (mActivity == null || view == null || mActivity.isFinishing()) {
			return;
		}
		// Carries the amount, mode and card id to showGrabDialog after 200 ms.
		view.postDelayed(new DelayedGrabTask(this, mActivity, view, money, activeMode, rcid), 200);
	}
	
	public void showGrabDialog(final MartianActivity mActivity, final View view, final int money, final boolean activeMode, final Long rcid) {
		if (mActivity == null || view == null || mActivity.isFinishing()) {
			return;
		}
		hintShown = true;
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.popupwindow_friend_redpaper_share, null);
		// Unlike the full-screen popups, this one wraps its content and is anchored to the bottom
		// of the screen.
		final PopupWindow shareRedpaperDialog = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		shareRedpaperDialog.setFocusable(true);
		shareRedpaperDialog.setOutsideTouchable(true);
		shareRedpaperDialog.setBackgroundDrawable(new ColorDrawable(0x60000000));
		shareRedpaperDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// The touch listener receives both the content view and the popup so it can act on touches
		// outside the content.
		popupView.setOnTouchListener(new PopupTouchOutsideListener(this, popupView, shareRedpaperDialog));
		final View moneyView = popupView.findViewById(R.id.fr_money_view);
		TextView grabMoneyView = (TextView) popupView.findViewById(R.id.fr_money);
		// The raw integer amount is formatted by DateFormatter.formatMoney before display.
		grabMoneyView.setText(DateFormatter.formatMoney(money));
		TextView grabHintView = (TextView) popupView.findViewById(R.id.fr_grab_hint);
		TextView grabHintView1 = (TextView) popupView.findViewById(R.id.fr_hint_one);
		TextView grabHintView2 = (TextView) popupView.findViewById(R.id.fr_hint_two);
		final TextView grabButton = (TextView) popupView.findViewById(R.id.fr_grab);
		CircleImageView shareHeaderView = (CircleImageView) popupView.findViewById(R.id.share_header);
		// The header image loads only when shareHeaderUrl is non-empty. Otherwise the layout's
		// image stays.
		if (!StringUtils.isEmpty(shareHeaderUrl)) {
			ImageLoader.displayImage(shareHeaderUrl, shareHeaderView,
					new int[] { R.drawable.ic_launcher,
							R.drawable.ic_launcher, R.drawable.ic_launcher });
		}
		
		// In active mode the amount is hidden and the hint lines are replaced with large
		// share-required text at size 30, and the button label changes to match.
		if (activeMode) {
			moneyView.setVisibility(View.GONE);
			grabHintView.setText("红包领取失败");
			grabHintView1.setText("只有分享成功");
			grabHintView1.setTextSize(30);
			grabHintView1.setPadding(16, 36, 16, 36);
			grabHintView2.setText("才能拿到红包");
			grabHintView2.setTextSize(30);
			grabHintView2.setPadding(16, 0, 16, 36);
			grabButton.setText("确定并分享");
		}
		
		// The confirm listener receives the mode and card id, so the same popup serves both the
		// grab flow and the active flow.
		grabButton.setOnClickListener(new PopupConfirmListener(this, activeMode, rcid, shareRedpaperDialog));
		shareRedpaperDialog.setOnDismissListener(new ShareRequiredDismissListener(this, mActivity));
	}

	public static boolean isRandomHit() {
		// Math.random returns a value in [0, 1), so this is true about half the time.
		return Math.random() < 0.5;
	}
	
	public String getGrabShareText(int type) {
		
		// The result depends only on grabAmount and the nickname. For example, grabAmount 0 gives
		// the amount-free sentence.
		if (grabAmount > 0) {
			return getNickname() + "刚刚偷走您" + DateFormatter.formatMoney(grabAmount) + "元现金红包，赶快抢回来！！！";
		} else {
			return getNickname() + "刚刚偷走您一个现金红包，赶快抢回来！！！";
		}
	}
	
	public void shareWeixinLink(final Activity activity, final boolean activeMode, final Long rcid, final int type) {
		// The defaults are the configured invite share link, the clock-based title and content,
		// and the invite code prepended when the invite link is off and a code exists.
		String url = getInviteShareLink();
		shareTitle = ClockUtils.getShareTitle();
		if (!isInviteLinkEnabled() && !StringUtils.isEmpty(getInviteCodeText())) {
			shareContent =  getInviteCodeText() + " " + ClockUtils.getShareContent();
		} else {
			shareContent = ClockUtils.getShareContent();
		}
		useAppTask = false;
		// Only type 0 can swap in the float task's title, link and description, and only on a
		// random hit when all three are non-empty.
		if (type == 0) {
			if (isRandomHit() && floatTask != null && !StringUtils.isEmpty(floatTask.title)
					&& !StringUtils.isEmpty(floatTask.homepageUrl) && !StringUtils.isEmpty(floatTask.desc)) {
				shareTitle = floatTask.title;
				url = floatTask.homepageUrl;
				shareContent = floatTask.desc;
				useAppTask = true;
			}
		}
		// A live downloaded image is shared with the header callback. If that call throws, the
		// share is retried with the launcher icon and the plain callback.
		if (shareImage != null && !shareImage.isRecycled()) {
			try {
				WeixinShareManager.getInstance().shareToTimeline(shareTitle, shareContent, url, shareImage, new ShareCircleHeaderCallback(this, type, activeMode, rcid, activity));
			} catch (Exception e) {
				WeixinShareManager.getInstance().shareToTimeline(shareTitle, shareContent, url, R.drawable.ic_launcher, new ShareCircleCallback(this, type, activeMode, rcid, activity));
			}
		} else {
			WeixinShareManager.getInstance().shareToTimeline(shareTitle, shareContent, url, R.drawable.ic_launcher, new ShareCircleCallback(this, type, activeMode, rcid, activity));
		}
	}
	
	public void shareWeixinMessage(final Activity activity, final boolean activeMode, final Long rcid, final int type) {
		String url = getInviteShareLink();
		shareTitle = ClockUtils.getShareTitle();
		if (!isInviteLinkEnabled() && !StringUtils.isEmpty(getInviteCodeText())) {
			shareContent =  getInviteCodeText() + " " + ClockUtils.getShareContent();
		} else {
			shareContent = ClockUtils.getShareContent();
		}
		useAppTask = false;
		if (type == 0) {
			if (isRandomHit() && floatTask != null && !StringUtils.isEmpty(floatTask.title)
					&& !StringUtils.isEmpty(floatTask.homepageUrl) && !StringUtils.isEmpty(floatTask.desc)) {
				shareTitle = floatTask.title;
				url = floatTask.homepageUrl;
				shareContent = floatTask.desc;
				useAppTask = true;
			}
		} else if (type == 2) {
			shareTitle = "我的红包被" + grabberName + "偷走了，帮我抢回来！拜托拜托！";
			shareContent = ClockUtils.getShareContent();
		}
		if (shareImage != null && !shareImage.isRecycled()) {
			try {
				// Type 1 shares only the image to a chat and passes no callback, so no share
				// result is reported back for it.
				if (type == 1) {
					WeixinShareManager.getInstance().shareImageToFriend(shareContent, "", shareImage);
				} else {
					WeixinShareManager.getInstance().shareToSession(shareTitle, shareContent, url, shareImage, new ShareFriendHeaderCallback(this, type, activeMode, rcid, activity));
				}
			} catch (Exception e) {
				WeixinShareManager.getInstance().shareToSession(shareTitle, shareContent, url, R.drawable.ic_launcher, new ShareFriendCallback(this, type, activeMode, rcid, activity));
			}
		} else {
			// Without a usable image, the launcher icon and the plain chat callback are used for
			// every type.
			WeixinShareManager.getInstance().shareToSession(shareTitle, shareContent, url, R.drawable.ic_launcher, new ShareFriendCallback(this, type, activeMode, rcid, activity));
		}
	}
	
	public void confirmGrab(Long rcid) {
		// The server confirmation for a grab goes through this task, and the result is handled by
		// GrabRedpaperCallback.
		ConfirmRedpaperCardGrabTask task = new GrabRedpaperCallback(this, getMartianActivity());
		task.getParams().setRcid(rcid);
		task.executeParallel();
	}
	
	public void postSuccessDialog(MartianActivity activity, View v, String title, String content, boolean active) {
		if (activity == null || v == null || activity.isFinishing()) {
			return;
		}
		// The success dialog waits 500 ms, longer than the 200 ms used by the other popups.
		v.postDelayed(new SuccessDialogRunnable(this, activity, v, title, content, active), 500);
	}
	
	public void showSuccessDialog(final MartianActivity activity, final View v, String title, String content, final boolean active) {
		if (activity == null || v == null || activity.isFinishing()) {
			return;
		}
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View successView = inflater.inflate(R.layout.martian_success_operation_dialog, null);
		final PopupWindow successDialog = new PopupWindow(successView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		successDialog.setFocusable(true);
		successDialog.setOutsideTouchable(true);
		successDialog.setBackgroundDrawable(new ColorDrawable(0x60000000));
		successDialog.showAtLocation(v, Gravity.CENTER, 0, 0);
		
		
		final TextView successButton = (TextView) successView.findViewById(R.id.fr_success_known);
		TextView hintTitleView = (TextView) successView.findViewById(R.id.fr_success_hint1);
		TextView hintContentView = (TextView) successView.findViewById(R.id.fr_success_hint2);
		hintTitleView.setText(title);
		// The content goes through DateFormatter.toStyledText with the two size arguments given
		// here before display.
		hintContentView.setText(DateFormatter.toStyledText(content, 40, 18));
		View closeButton = successView.findViewById(R.id.fr_close);
		// In active mode the confirm button is relabelled. The same flag is passed to its
		// listener.
		if (active) {
			successButton.setText("去看看");
		}
		closeButton.setOnClickListener(new SuccessDialogCloseListener(this, successDialog));
		successButton.setOnClickListener(new ConfirmDismissListener(this, active, successDialog));
		successDialog.setOnDismissListener(new SuccessDialogDismissListener(this));
	}
	
	public String getShareLink() {
		// Reads straight from the config options, so the config manager and its options must be
		// non-null.
		return WXConfigSingleton.getInstance().configManager.getOptions().getShareLink();
	}
	
	public String getInviteShareLink() {
		return WXConfigSingleton.getInstance().configManager.getOptions().getInviteShareLink();
	}

	public String getNickname() {
		// Falls back to a fixed first-person word when there is no account manager or user.
		if (WXConfigSingleton.getInstance().accountManager != null && WXConfigSingleton.getInstance().accountManager.getUser() != null) {
			return WXConfigSingleton.getInstance().accountManager.getUser().getNickname();
		}
		return "我";
	}
	
	public void openActiveActivity() {
		openActivity(WXVirtualFriendRedpaperActiveActivity.class);
	}
	
	public boolean isInviteLinkEnabled() {
		return WXConfigSingleton.getInstance().configManager.getOptions().enableInviteLink;
	}
	
	public boolean isTuiaShareEnabled() {
		return WXConfigSingleton.getInstance().configManager.getOptions().enableTuiaShare;
	}
	
	public void showFloatTask(AppTask data) {
		if (data != null) {
			// Starts the current task, then immediately picks another one, so the next click uses
			// a different task, or none once the list is empty.
			AppTaskInstallUtils.startTask(getMartianActivity(), data, new FloatTaskListener(this));
			refreshFloatTask();
		}
	}
	
	public void loadUserHeader() {
		AccountManager manager = AccountManager.getInstance();
		// The header load starts only when the user has a non-empty header URL.
		if (manager != null && manager.getUser() != null
				&& !StringUtils.isEmpty(manager.getUser().getHeader())) {
			new LoadHeaderTask(this, manager).execute();
		}
	}
	
	void grabLatestCard(long rcid) {
		// Shows the loading hint before the latest-card request, and this method does not hide it.
		loadingHint.setVisibility(View.VISIBLE);
		GrabLatestRedpaperCardTask latestCard = new GrabTimeCallback(this, getMartianActivity());
		latestCard.getParams().setRcid(rcid);
		latestCard.executeParallel();
	}
	
	/**
	 * Tips texts load once per fragment instance, and a later onStart skips this once they are
	 * set.
	 */
	public void loadTipsTexts() {
		if (tipsTexts != null) {
			return;
		}
		// Starts the tips load. The result is delivered to WithdrawOrdersCallback.
		new WithdrawOrdersCallback(this).executeParallel();
	}

	/**
	 * Blocks on a network read, so on Android it must not run on the main thread. On IOException
	 * shareImage keeps its old value, and an undecodable stream sets it to null, which makes the
	 * share methods use the launcher icon.
	 */
	public void downloadShareImage(final String url) {
		HttpURLConnection conn = null;
		try {
			URL imgUrl = new URL(url);
			conn = (HttpURLConnection) imgUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			shareImage = BitmapFactory.decodeStream(conn.getInputStream());
		} catch (IOException e) {
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	public void loadTuiaShareAds() {
		ShareAdsLoader loader = new AppTaskListCallback(this, getMartianActivity().getScreenWidth(), getMartianActivity().getScreenHeight());
		// The debug image-loader flag selects the test endpoint; otherwise the production endpoint
		// is used.
		if (ImageLoader.debugMode) {
			loader.load("http://203.0.113.10/testredpaper/dv/get_tuia_share_ads.do");
		} else {
			loader.load("https://api.app.example/redpaper/dv/get_tuia_share_ads.do");
		}
	}
	
	public void refreshFloatTask() {
		// With promotion disabled, floatTask keeps its current value.
		if (!WXConfigSingleton.getInstance().isPromotionEnabled()) {
			return;
		}
		floatTask = pickRandomTask();
	}
	
	public AppTask pickRandomTask() {
		AppTask task = null;
		if (appTaskList != null && appTaskList.getApps().size() > 0) {
			// Picks a uniform index and removes that task, so each task is used at most once per
			// loaded list. For example, with 3 tasks nextInt(3) yields 0 to 2 and the list drops
			// to 2.
			int idx = random.nextInt(appTaskList.getApps().size());
			task = appTaskList.getApps().get(idx);
			appTaskList.getApps().remove(idx);
		}
		return task;
	}
	
	public void loadCardList() {
		// When promotion is off or the activity is gone, the tutorial button is shown in place of
		// the strip and no request is made.
		if (!WXConfigSingleton.getInstance().isPromotionEnabled() || getMartianActivity() == null || getMartianActivity().isFinishing()) {
			 if (cardFriendButton != null) {
				 cardFriendButton.setVisibility(View.VISIBLE);
			 }
			 if (activeListView != null) {
				 activeListView.setVisibility(View.GONE);
			 }
			 if (cardLine != null) {
				 cardLine.setVisibility(View.GONE);
			 }
			 return;
		}
		GetRedpaperCardsTask task = new RedpaperCardsCallback(this, getMartianActivity());
		task.getParams().setType(0);
		task.getParams().setPage(0);
		task.executeParallel();
	}
	
	void showActiveCards(List<RedpaperCard> cards) {
		
		// An empty or null list returns early and leaves the previous strip and its visibility
		// unchanged.
		if (cards == null || cards.size() == 0) {
			return;
		}
		listAdapter = new RedpaperCardListAdapter(getMartianActivity());
		listAdapter.setData(cards);
		// Ten or more cards add a more-cards entry, and every non-empty list adds an add-friend
		// entry. For example, 10 cards give 12 items and 3 cards give 4.
		if (cards.size() >= 10) {
			RedpaperCard moreCard = new RedpaperCard().init("http://t.cn/RXfaEEb", "更多红包", 0L);
			listAdapter.addItem(moreCard);
		}
		if (cards.size() > 0) {
			RedpaperCard friendCard = new RedpaperCard().init("", "添加好友", 0L);
			listAdapter.addItem(friendCard);
		}
		// These three views are dereferenced without null checks, so this must run after
		// onCreateView has assigned them.
		cardLine.setVisibility(View.VISIBLE);
		cardFriendButton.setVisibility(View.GONE);
		activeListView.setVisibility(View.VISIBLE);
		activeListView.setAdapter(listAdapter);
		activeListView.setOnItemClickListener(new RedpaperCardClickListener(this));
		listAdapter.notifyDataSetChanged();
	}
	
	public void postTipsDialog(MartianActivity ma, final View view) {
		if (ma == null || view == null || ma.isFinishing()) {
			return;
		}
		// Only the fragment is handed to the runnable. The activity and view serve just for the
		// liveness checks and for posting.
		view.postDelayed(new TipsDialogRunnable(this), 200);
	}
	public void shareInviteLink() {
		if (getMartianActivity() == null || getMartianActivity().isFinishing()) {
			return;
		}
		String title = ClockUtils.getShareTitle();
		String content = ClockUtils.getShareContent();
		// Both QQ shares use the phone invite link and the fixed logo image rather than the WeChat
		// invite link.
		String url = WXConfigSingleton.getInstance().configManager.getOptions().getPhoneInviteShareLink();
		ShareHelper.shareToQQ(getMartianActivity(), TO_SHARE_LOGO_URL, title, content,
				url, new QQInviteShareListener(this));
	}
	
	public void shareInviteImage() {
		if (getMartianActivity() == null || getMartianActivity().isFinishing()) {
			return;
		}
		String title = ClockUtils.getShareTitle();
		String content = ClockUtils.getShareContent();
		String url = WXConfigSingleton.getInstance().configManager.getOptions().getPhoneInviteShareLink();
		ShareHelper.shareToQzone(getMartianActivity(), TO_SHARE_LOGO_URL, title, content,
				url, new QzoneInviteShareListener(this));
	}
	
	/**
	 * The logo image used as the thumbnail for both QQ and Qzone invite shares.
	 */
	public static final String TO_SHARE_LOGO_URL = "https://wx4.sinaimg.cn/mw690/88f0931agy1flisrt72jcj2040040q31.jpg";
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass result handling runs before the QQ result is forwarded.
		super.onActivityResult(requestCode, resultCode, data);
		// forward the QQ share result to the QQ SDK
		if (requestCode == 10104) {
			QQAPIInstance.getInstance().setQQActivityResult(requestCode, resultCode, data);
		}
	}

}
