/*
 * Screen that lists friend red-packet cards page by page and runs the grab, activate and share
 * flows for them through popup windows. onCreate sets up the list with a clickable footer and a
 * scroll listener, then starts loading the user's avatar as a share image and the share ads.
 * onStart requests the first page while no adapter exists. Server requests go through callback
 * classes built with this activity, and most popups are shown through a helper that posts to a
 * view after a short delay. Each share first writes its title, content and link into fields, then
 * hands them to the Weixin share manager.
 */
package com.lordarex.redpaper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.task.auth.ActiveRedpaperCardTask;
import com.lordarex.rpaccount.account.task.auth.ConfirmRedpaperCardGrabTask;
import com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask;
import com.lordarex.rpaccount.account.task.auth.PreGrabCardTask;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.ui.MartianMessageBar;
import com.lordarex.rpauth.util.DateFormatter;
import com.ta.utdid2.android.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

@SuppressWarnings("deprecation")
public class WXVirtualAllRedpaperCardListActivity extends MartianActivity {

  ListView redpaperList;
  com.lordarex.alihb.adapter.RedpaperCardAdapter adapter;
  LinearLayout loadingView;
  private TextView footerText;
  /**
   * Page number sent with the next card request by fetchRedpaperCards.
   */
  int pageIndex = 0;

  /**
   * Once true, fetchRedpaperCards stops sending requests and only refreshes the footer text.
   */
  boolean allLoaded = false;

  /**
   * Avatar URL shown in the grab result popup when it is not empty.
   */
  String shareHeaderUrl;
  /**
   * Decoded avatar used as the share thumbnail; while it is null or recycled, both share methods
   * fall back to the launcher icon.
   */
  private Bitmap shareBitmap;
  /**
   * Read by getShareMessage: above zero it puts the formatted amount into the message, otherwise
   * the message uses generic wording.
   */
  int rewardMoney = 0;
  Random random = new Random();
  /**
   * Reset to true each time the grab result popup opens.
   */
  boolean shareHintOnDismiss = true;
  /**
   * Invite title and link start empty, so the share methods skip the invite branch until they are
   * set.
   */
  private String inviteTitle = "";
  private String inviteLink = "";
  /**
   * Each share method overwrites this before it is used.
   */
  public String shareTitle = getUserNickname() + "刚刚偷走了你一个现金红包，赶快抢回来！！！";
  public String shareContent = "";
  /**
   * True when the last share used task or invite content instead of the default message.
   */
  boolean shareFromTask = false;


  private MartianMessageBar messageBar;
  /**
   * Changed only by updateShareTask, which keeps the old value when no task can be picked.
   */
  private AppTask shareTask;
  AppTaskList appTaskList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.martian_activity_redpaper_card_unactived);
    setStatusBarDark(true);
    setupActionBar();

    // 标题栏
    View v = findViewById(R.id.action_bar);
    TextView title = (TextView) v.findViewById(R.id.tv_red_reading_title);
    title.setText("好友红包卡");
    TextView right = (TextView) v.findViewById(R.id.actionbar_share);
    right.setText("添加好友");


    loadingView = (LinearLayout) findViewById(R.id.fr_loading_hint);
    redpaperList = (ListView) findViewById(R.id.friend_redpaper_unactived_gridview);

    LayoutInflater inflater = getLayoutInflater();
    View footerView = inflater.inflate(R.layout.list_footer_view, null);
    footerText = (TextView) footerView.findViewById(R.id.tv_footer_text);
    // The footer is added before any adapter is attached (updateCardList attaches one later),
    // which older platform versions require for ListView footers.
    redpaperList.addFooterView(footerView);
    footerView.setOnClickListener(new CardListClickListener(this));
    redpaperList.setOnScrollListener(new ListScrollListener(this));
    messageBar = new MartianMessageBar(this);

    // Runs only when an account header URL exists; without one shareBitmap stays null.
    loadAccountHeader();
    loadShareAds();
  }


  public void loadAccountHeader() {
    com.lordarex.rpaccount.account.AccountManager accountManager = com.lordarex.rpaccount.account.AccountManager.getInstance();
    // Returns early when there is no manager, no user or no header URL.
    if (accountManager == null || accountManager.getUser() == null
            || StringUtils.isEmpty(accountManager.getUser().getHeader())) {
      return;
    }
    new HeaderLoadTask(this, accountManager).execute();
  }

  /**
   * Blocking network read, so it must run off the main thread. An IOException leaves shareBitmap
   * unchanged, while a stream that cannot be decoded sets it to null.
   */
  public void loadShareBitmap(String headerPath) {
    HttpURLConnection connection = null;
    try {
      URL url = new URL(headerPath);
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream input = connection.getInputStream();
      shareBitmap = BitmapFactory.decodeStream(input);
    } catch (IOException e) {
    } finally {
      if (connection != null) {
        // The finally block disconnects even when connecting or reading throws.
        connection.disconnect();
      }
    }
  }

  @Override
  protected void onStart() {
    // adapter stays null until the first page is delivered, so returning to the screen after a
    // load does not fetch again; a restart before the first reply does.
    if(adapter==null){
      loadCards();
    }
    super.onStart();
  }



  public void loadCards() {
    footerText.setText("努力加载中...");
    fetchRedpaperCards();
  }

  public void fetchRedpaperCards() {
    if (allLoaded) {
      updateFooterText();
      return;
    }

    // The request asks for type 1 at the current pageIndex and runs on a parallel executor.
    GetRedpaperCardsTask task = new CardListCallback(this, this);
    task.getParams().setType(1);
    task.getParams().setPage(pageIndex);
    task.executeParallel();
  }

  /**
   * The adapter is created on the first delivered page, and later pages are appended to it.
   * shouldShowGrabTime is read only at creation time.
   */
  void updateCardList(List<RedpaperCard> redpaperCards) {
    if (adapter == null) {
      adapter = new com.lordarex.alihb.adapter.RedpaperCardAdapter(this, new GrabClickHandler(this), shouldShowGrabTime());
      adapter.addCards(redpaperCards);
      redpaperList.setAdapter(adapter);
    } else {
      adapter.addCards(redpaperCards);
    }
    adapter.notifyDataSetChanged();
  }

  public boolean shouldShowGrabTime() {
    // True from the third launch on: counts 0 to 2 give false, and 3 or more give true.
    return WXConfigSingleton.getInstance().getLaunchCount() > 2;
  }

  public void preGrabCard(Long rcid) {
    // The loading view is shown before the request, and nothing in this method hides it again.
    loadingView.setVisibility(View.VISIBLE);
    PreGrabCardTask task = new GrabUserCallback(this, this, rcid);
    task.getParams().setRcid(rcid);
    task.executeParallel();
  }

  public void updateShareTask() {
    AppTask randomTask = pickRandomTask();
    if (randomTask != null) {
      shareTask = randomTask;
    }
  }


  public AppTask pickRandomTask() {
    // Returns null for a missing or empty list; otherwise nextInt(size) picks an index from 0 to
    // size-1, for example 0 to 2 for three apps.
    if (appTaskList == null || appTaskList.getApps().size() <= 0) {
      return null;
    }
    return appTaskList.getApps().get(random.nextInt(appTaskList.getApps().size()));
  }

  public void loadShareAds() {
    // The loader is given the screen width and height.
    ShareAdsLoader shareAdsLoader = new CardShareAdsLoader(this, getScreenWidth(), getScreenHeight());
    // 调试模式下请求测试服务器
    if (ImageLoader.debugMode) {
      shareAdsLoader.load("http://203.0.113.10/testredpaper/dv/get_tuia_share_ads.do");
    } else {
      shareAdsLoader.load("http://api.app-server.example/redpaper/dv/get_tuia_share_ads.do");
    }
  }


  public void confirmGrabCard(Long rcid) {
    ConfirmRedpaperCardGrabTask confirmTask = new GrabRedpaperCallback(this, this);
    confirmTask.getParams().setRcid(rcid);
    confirmTask.executeParallel();
  }

  public void showGrabResultDelayed(MartianActivity activity, View view, boolean isShare,
                        Long rcid, int money) {
    // showGrabResultDialog repeats these checks because the activity may finish during the 200 ms
    // delay.
    if (activity == null || view == null || activity.isFinishing()) {
      return;
    }
    view.postDelayed(new DelayedGrabResultRunnable(this,activity,  view, isShare, rcid, money), 200);
  }

  public void showGrabResultDialog(MartianActivity activity, View v, final boolean isShare,
                       final Long rcid, int money) {
    if (activity == null || v == null || activity.isFinishing()) {
      return;
    }
    // Each new grab result popup resets this flag.
    shareHintOnDismiss = true;
    LayoutInflater inflater = (LayoutInflater) activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View pv = inflater.inflate(R.layout.popupwindow_friend_redpaper_share, null);
    final PopupWindow pw = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    pw.setFocusable(true);
    pw.setOutsideTouchable(true);

    // The translucent background drawable is also what lets outside touches dismiss a PopupWindow
    // on older platform versions.
    pw.setBackgroundDrawable(new ColorDrawable(0x60000000));
    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    pv.setOnTouchListener(new OutsideTouchListener(this, pv, pw));
    View moneyView = pv.findViewById(R.id.fr_money_view);
    TextView moneyTextView = (TextView) pv.findViewById(R.id.fr_money);
    // An amount of zero or less leaves the layout's default amount text.
    if (money > 0) {
      moneyTextView.setText("¥" + DateFormatter.formatMoney(money));
    }
    TextView grabHint = (TextView) pv.findViewById(R.id.fr_grab_hint);
    TextView grabHintOne = (TextView) pv.findViewById(R.id.fr_hint_one);
    TextView grabHintTwo = (TextView) pv.findViewById(R.id.fr_hint_two);
    TextView finish = (TextView) pv.findViewById(R.id.fr_grab);
    CircleImageView shareHeader = (CircleImageView) pv.findViewById(R.id.share_header);
    if (!StringUtils.isEmpty(shareHeaderUrl)) {
      ImageLoader.displayImage(shareHeaderUrl, shareHeader, new int[]{
              R.drawable.ic_launcher,
              R.drawable.ic_launcher,
              R.drawable.ic_launcher});
    }
    // With isShare the popup turns into a share-required notice: the amount is hidden, the hints
    // are enlarged and the button reads confirm and share.
    if (isShare) {
      moneyView.setVisibility(View.GONE);
      grabHint.setText("红包领取失败");
      grabHintOne.setText("只有分享成功");
      grabHintOne.setTextSize(30);
      grabHintOne.setPadding(16, 36, 16, 36);
      grabHintTwo.setText("才能拿到红包");
      grabHintTwo.setTextSize(30);
      grabHintTwo.setPadding(16, 0, 16, 36);
      finish.setText("确定并分享");
    }
    finish.setOnClickListener(new GrabConfirmClickListener(this, isShare, rcid, pw));
    pw.setOnDismissListener(new PopupDismissListener(this));
  }

  void shareGrabRandomly(boolean isShare, long rcid) {
    // Timeline or session is chosen with even odds, always with fromHistory 0, so the content of
    // the share may also be randomized.
    if (randomBoolean()) {
      shareGrabToTimeline(this, isShare, rcid, 0);
    } else {
      shareGrabToSession(this, isShare, rcid, 0);
    }
  }

  public static boolean randomBoolean() {
    // Math.random returns values in [0, 1), so the result is true about half the time.
    return Math.random() < 0.5;
  }

  final void updateFooterText() {
    // Three states: no cards at all, everything loaded, or more pages available on tap.
    if (adapter == null || adapter.getCount() == 0) {
      footerText.setText("没有待激活的红包卡");
    } else {
      if (allLoaded) {
        footerText.setText("已全部加载");
      } else {
        footerText.setText("点击加载更多");
      }
    }
  }

  public void onBackClick(View view) {
    finish();
  }

  public void onShareClick(View view) {
    showInviteFriendDialog(this, redpaperList);
  }

  public void showShareHintDelayed(MartianActivity activity, View v, String title, String hintString,
                       boolean canProceed, boolean isGrabRequest) {
    if (v != null && !isFinishing()) {
      v.postDelayed(new DelayedShareHintRunnable(this, activity, v, title, hintString, canProceed,
          isGrabRequest), 200);
    }
  }


  public void showShareHintDialog(MartianActivity activity, View v, String title, String hintString,
                      boolean canProceed, boolean isGrabRequest) {
    if (v != null && !isFinishing()) {
      LayoutInflater inflater = (LayoutInflater) activity
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View pv = inflater.inflate(R.layout.martian_share_hint_dialog, null);
      final PopupWindow pw = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      pw.setFocusable(true);
      pw.setOutsideTouchable(true);

      pw.setBackgroundDrawable(new ColorDrawable(0x60000000));
      pw.showAtLocation(v, Gravity.CENTER, 0, 0);
      TextView known = (TextView) pv.findViewById(R.id.fr_known);

      TextView hintTitle = (TextView) pv.findViewById(R.id.fr_hint_title);
      hintTitle.setText(title);
      TextView hint = (TextView) pv.findViewById(R.id.fr_hint_string);
      hint.setText(hintString);
      // When canProceed is set, the button offers to notify friends instead of the layout's
      // default text.
      if (canProceed) {
        known.setText("通知好友");
      }
      // The close button only dismisses the popup; the main button below also receives canProceed
      // and isGrabRequest.
      pv.findViewById(R.id.fr_close).setOnClickListener(new CardPopupDismissListener(this, pw));
      known.setOnClickListener(new RedpaperPopupClick(this, pw, canProceed, isGrabRequest));
      pw.setOnDismissListener(new RedpaperPopupDismiss(this));
    }
  }

  public void shareActiveCard(Activity activity) {
    // Shares to the timeline using the configured share link and the launcher icon, not
    // shareBitmap.
    String shareUrl = getShareLink();
    WeixinShareManager.getInstance().shareToTimeline("咱俩的红包卡已生成，快去激活一下", "gogogo", shareUrl,
            R.drawable.ic_launcher, new FriendNoticeCallback(this, activity));
  }

  public void showActiveHintDelayed(MartianActivity activity, View v, int money, Long rcid) {
    // The finishing check happens in showActiveHintDialog after the 200 ms delay.
    if (v != null) {
      v.postDelayed(new DelayedActiveHintRunnable(this, activity, v, money, rcid), 200);
    }
  }

  public void showActiveHintDialog(MartianActivity activity, View v, int money, Long rcid) {
    if (v != null && !isFinishing()) {
      LayoutInflater inflater = (LayoutInflater) activity
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View pv = inflater.inflate(R.layout.martian_activite_hint_dialog, null);
      final PopupWindow pw = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      pw.setFocusable(true);
      pw.setOutsideTouchable(true);

      pw.setBackgroundDrawable(new ColorDrawable(0x60000000));
      pw.showAtLocation(v, Gravity.CENTER, 0, 0);
      View active = pv.findViewById(R.id.fr_active);

      TextView hint = (TextView) pv.findViewById(R.id.fr_active_string);
      // The required spend is shown as the formatted money value followed by the yuan unit.
      hint.setText("激活该红包卡需消费" + DateFormatter.formatMoney(money) + "元");
      pv.findViewById(R.id.fr_close).setOnClickListener(new PopupDismissClick(this, pw));
      // The activate button gets the card id, so the click can activate that card.
      active.setOnClickListener(new PopupGrantClick(this, rcid, pw));
      pw.setOnDismissListener(new PopupDismissCallback(this));
    }

  }


  public void activateCard(Long rcid) {
    ActiveRedpaperCardTask task = new ActivateCardCallback(this, this);
    task.getParams().setRcid(rcid);
    task.executeParallel();
  }

  public void showSuccessDelayed(MartianActivity activity, View v, String title, String message) {
    if (v != null && !isFinishing()) {
      // This helper waits 500 ms, longer than the 200 ms used by the other delayed helpers.
      v.postDelayed(new DelayedShowRunnable(this, activity, v, title, message), 500);
    }
  }

  public void showSuccessDialog(MartianActivity activity, View v, String title, String message) {
    if (v != null && !isFinishing()) {
      LayoutInflater inflater = (LayoutInflater) activity
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View pv = inflater.inflate(R.layout.martian_success_operation_dialog, null);
      final PopupWindow pw = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      pw.setFocusable(true);
      pw.setOutsideTouchable(true);

      pw.setBackgroundDrawable(new ColorDrawable(0x60000000));
      pw.showAtLocation(v, Gravity.CENTER, 0, 0);
      View known = pv.findViewById(R.id.fr_success_known);

      TextView hint1 = (TextView) pv.findViewById(R.id.fr_success_hint1);
      TextView hint2 = (TextView) pv.findViewById(R.id.fr_success_hint2);
      hint1.setText(title);
      hint2.setText(message);
      pv.findViewById(R.id.fr_close).setOnClickListener(new ClosePopupClick(this, pw));
      known.setOnClickListener(new CancelPopupClick(this, pw));
      pw.setOnDismissListener(new PopupCloseListener(this));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 10001: 登录页返回
    if (requestCode == LoginLauncher.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
      // After a successful login, the current page is requested again, so a list that was empty
      // before login can fill.
      fetchRedpaperCards();
      if (com.lordarex.rpaccount.account.AccountManager.getInstance() != null) {
        refreshAfterLogin();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public boolean isInvitable() {
    return WXConfigSingleton.getInstance().isPromotionEnabled();
  }

  public void addGrabReward(RCGrabUser user) {
    // Does nothing for a null user or when the user is logged out.
    if (user == null || !WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      return;
    }

    RPAccount account = WXConfigSingleton.getInstance().accountManager.getAccount();
    // Only positive amounts are added to the cached deposit; for example, a deposit of 100 plus 25
    // stores 125.
    if (account == null || user.getMoney() <= 0) {
      return;
    }
    account.setDeposit(account.getDeposit() + user.getMoney());
    // Writes the changed account back so the manager holds the new deposit.
    WXConfigSingleton.getInstance().accountManager.setAccount(account);
  }

  public void refreshAccount() {
    WXConfigSingleton.getInstance().refreshAccountInfo();
  }

  public long getUid() {
    // Returns 0 when there is no account manager or no user.
    if (WXConfigSingleton.getInstance().accountManager == null ||
            WXConfigSingleton.getInstance().accountManager.getUser() == null) {
      return 0L;
    } else {
      return WXConfigSingleton.getInstance().accountManager.getUser().getUid();
    }
  }

  public void showSharePopupWindow(View v) {
    ShareHelper.showSharePopup(this, v, "分享" + getString(R.string.app_name),  getUserNickname() + "刚刚偷走了你一个现金红包，赶快去抢回来！！！",
            "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",getShareLink());
  }

  public String getUserNickname() {
    // Falls back to the literal "我" when there is no manager or no user.
    return WXConfigSingleton.getInstance().accountManager == null ||
            WXConfigSingleton.getInstance().accountManager.getUser() == null ? "我" : WXConfigSingleton.getInstance().accountManager.getUser().getNickname();
  }

  public boolean isInviteLinkEnabled() {
    return WXConfigSingleton.getInstance().configManager.getOptions().enableInviteLink;
  }

  public void refreshAfterLogin() {
  }

  public boolean isTuiaShareEnabled() {
    return WXConfigSingleton.getInstance().configManager.getOptions().enableTuiaShare;
  }

  public String getShareLink() {
    return WXConfigSingleton.getInstance().configManager.getOptions().getShareLink();
  }

  public String getInviteLink() {
    return inviteLink;
  }

  public String getInviteTitle() {
    return inviteTitle;
  }

  public String getInviteShareLink() {
    return WXConfigSingleton.getInstance().configManager.getOptions().getInviteShareLink();
  }

  public void showShareGrabDialog() {
    if (!WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      com.lordarex.rpaccount.account.util.LoginLauncher.startLogin(this);
      showMessage("请先登录");
      return;
    }
    shareGrabToTimeline(this, false, 0l, 1);
  }

  public void showGrabDialogFlow() {
    if (!WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      com.lordarex.rpaccount.account.util.LoginLauncher.startLogin(this);
      showMessage("请先登录");
      return;
    }
    shareGrabToSession(this, false, 0l, 0);
  }

  public void showInviteFriendDialog(MartianActivity activity, View v) {
    LayoutInflater inflater = (LayoutInflater) activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View pv = inflater.inflate(R.layout.invite_friend_dialog, null);
    final PopupWindow pw = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    pw.setFocusable(true);
    pw.setOutsideTouchable(true);
    pw.setBackgroundDrawable(new ColorDrawable(0x60000000));
    pw.showAtLocation(v, Gravity.CENTER, 0, 0);

    View shareFriend = pv.findViewById(R.id.fr_share_friend);
    View shareCircle = pv.findViewById(R.id.fr_share_circle);
    pv.findViewById(R.id.fr_invite_close).setOnClickListener(new HidePopupClick(this, pw));

    shareCircle.setOnClickListener(new ShareImageTimelineClick(this, pw));

    shareFriend.setOnClickListener(new ShareImageFriendClick(this, pw));

    pw.setOnDismissListener(new NoopDismissListener(this));
  }

  public String getShareMessage() {
    return rewardMoney > 0 ?
            getUserNickname() + "刚刚偷走您" +
                    DateFormatter.formatMoney(rewardMoney) + "元现金红包，赶快抢回来！！！"
            : getUserNickname() + "刚刚偷走您一个现金红包，赶快抢回来！！！";
  }

  private String getInviteCodeText() {
    // Returns an empty string when the manager, the user or the uid is missing;
    // shareGrabToTimeline tests for that before using it.
    if (com.lordarex.rpaccount.account.AccountManager.getInstance() == null
            || com.lordarex.rpaccount.account.AccountManager.getInstance().getUser() == null
            || com.lordarex.rpaccount.account.AccountManager.getInstance().getUser().getUid() == null) {
      return "";
    }

    return "邀请码：" + com.lordarex.rpaccount.account.AccountManager.getInstance().getUser().getUid().toString();
  }

  public void shareGrabToSession(Activity activity, boolean isShare, Long rcid, int fromHistory) {
    String shareUrl = getInviteShareLink();
    // Without invite links, the invite code text is put in front of the message.
    shareTitle = !isInviteLinkEnabled() ? getInviteCodeText() + " " + getShareMessage()
            : getShareMessage();
    shareContent = shareTitle;
    shareFromTask = false;
    // Only when fromHistory is 0, and then on about half of the calls, is the default replaced.
    // Task content is used when isTuiaShareEnabled is false and shareTask has a title, link and
    // description; otherwise invite content is used when the invite link is set.
    if (randomBoolean() && fromHistory == 0) {
      if (!isTuiaShareEnabled() && shareTask != null && !StringUtils.isEmpty(shareTask.title)
              && !StringUtils.isEmpty(shareTask.homepageUrl) && !StringUtils.isEmpty(shareTask.desc)) {
        shareTitle = shareTask.title;
        shareUrl = shareTask.homepageUrl;
        shareContent = shareTask.desc;
        shareFromTask = true;
      } else if (!StringUtils.isEmpty(getShareMessage()) &&
              !StringUtils.isEmpty(getInviteLink())) {
        shareTitle = getInviteTitle();
        shareUrl = getInviteLink();
        shareContent = shareTitle;
        shareFromTask = true;
      }
    }

    // Without a usable bitmap, the launcher icon is sent as the thumbnail.
    if (shareBitmap == null || shareBitmap.isRecycled()) {
      WeixinShareManager.getInstance().shareToSession(shareTitle, shareContent, shareUrl,
              R.drawable.ic_launcher, new SessionIconShareCallback(this,fromHistory,isShare,rcid,activity));
    } else {
      // Any exception from the bitmap share is swallowed, so that share just does not happen and
      // its callback is never passed on.
      try {
        WeixinShareManager.getInstance().shareToSession(shareTitle, shareContent, shareUrl,
                shareBitmap, new SessionHeaderShareCallback(this,fromHistory,isShare,rcid,activity));
      } catch (Exception e) {
      }
    }
  }

  public void shareGrabToTimeline(Activity activity, boolean isShare, Long rcid, int fromHistory) {
    // Unlike the session share, the title is the message and the content is the invite code text,
    // or a fixed slogan when invite links are enabled or the code is empty.
    String shareUrl = getInviteShareLink();
    shareTitle = getShareMessage();
    shareContent = !isInviteLinkEnabled() && !StringUtils.isEmpty(getInviteCodeText()) ?
            getInviteCodeText() : "天天过大年";
    shareFromTask = false;
    // Same replacement rule as in shareGrabToSession: task content first, then invite content.
    if (randomBoolean() && fromHistory == 0) {
      if (!isTuiaShareEnabled()
              && shareTask != null && !StringUtils.isEmpty(shareTask.title)
              && !StringUtils.isEmpty(shareTask.homepageUrl) && !StringUtils.isEmpty(shareTask.desc)) {
        shareTitle = shareTask.title;
        shareUrl = shareTask.homepageUrl;
        shareContent = shareTask.desc;
        shareFromTask = true;
      } else if (!StringUtils.isEmpty(getShareMessage()) &&
              !StringUtils.isEmpty(getInviteLink())) {
        shareTitle = getInviteTitle();
        shareUrl = getInviteLink();
        shareContent = shareTitle;
        shareFromTask = true;
      }
    }

    // Same thumbnail fallback as the session share: the launcher icon while shareBitmap is null or
    // recycled.
    if (shareBitmap == null || shareBitmap.isRecycled()) {
      WeixinShareManager.getInstance().shareToTimeline(shareTitle, shareContent, shareUrl,
              R.drawable.ic_launcher, new TimelineIconShareCallback(this,fromHistory,isShare,rcid,activity));
    } else {
      try {
        WeixinShareManager.getInstance().shareToTimeline(shareTitle, shareContent, shareUrl,
                shareBitmap, new TimelineHeaderShareCallback(this,fromHistory,isShare,rcid,activity));
      } catch (Exception e) {
      }
    }
  }


}
