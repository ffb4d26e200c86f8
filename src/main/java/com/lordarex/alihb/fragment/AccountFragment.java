/*
 * Account tab screen that shows login state, nickname, avatar, VIP mark, balance and coins, and
 * sends taps on to the account, wallet, withdraw, share, group, help, feedback and rating screens.
 * onCreateView binds every view, sets this fragment as their click listener and starts an
 * asynchronous account load through RefreshAccountCallback. refreshAccountView fills the views
 * from the account manager held by WXConfigSingleton, and onResume calls it on each return. The
 * money field is shared: refreshAccountView stores the balance there and the withdraw click passes
 * it on, so it stays 0 until a logged-in account with account data has been shown.
 */
package com.lordarex.alihb.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.AccountDetailActivity;
import com.lordarex.redpaper.activity.AccountMoneyAlipayWithdrawActivity;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.CoinManager;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.fragment.MartianFragment;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.util.DateFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountFragment extends MartianFragment implements View.OnClickListener {

  private TextView loginButton;
  private TextView usernameText;
  private TextView myMoneyText;
  private TextView withdrawText;
  private CircleImageView avatarImage;
  private ProgressBar loginProgress;
  private LinearLayout loginHint;
  
  private View walletView;
  private View groupView;
  private View shareView;
  private View circleShareView;
  private View feedbackView;
  private View helpView;
  private View usernameView;

  private TextView groupTextView;
  private TextView vipCoinsText;
  private TextView remainingGrabNumberText;
  private TextView remainingGrabText;
  private ImageView vipStatusMark;

  /**
   * Last user read while logged in; it is not cleared when the view switches to the logged-out
   * layout.
   */
  private LoginPlatform accountInfo = null;

  /**
   * Balance from the last refresh of a logged-in account that had account data; sent to the
   * withdraw screen under "MY_MONEY".
   */
  private int money = 0;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    // Inflate the layout for this fragment
	    View view = inflater.inflate(R.layout.fragment_account, null);
	    
	    View ratingView = view.findViewById(R.id.ly_rate);
	    // The rating row is only forced visible when config "rp_rating" is above 1; otherwise it
	    // keeps the visibility set in the layout, but its click listener is attached either way.
	    if (WXConfigSingleton.getInstance().getConfigInt("rp_rating") > 1) {
	    	ratingView.setVisibility(View.VISIBLE);
	    }
	    ratingView.setOnClickListener(this);
	    
	    feedbackView = view.findViewById(R.id.ac_feedback);
	    feedbackView.setOnClickListener(this);
	    
	    shareView = view.findViewById(R.id.ac_share);
	    shareView.setOnClickListener(this);

      walletView = view.findViewById(R.id.ac_wallet);
      walletView.setOnClickListener(this);
      circleShareView = view.findViewById(R.id.ac_circle_share);
      circleShareView.setOnClickListener(this);
      groupTextView = (TextView)view.findViewById(R.id.ac_group_text);
      groupTextView.setOnClickListener(this);
      helpView = view.findViewById(R.id.ac_help);
      helpView.setOnClickListener(this);
      groupView = view.findViewById(R.id.ac_group);
      groupView.setOnClickListener(this);

      vipCoinsText = (TextView) view.findViewById(R.id.tv_vip_coins);
      // The coin count is read only once, when the view is created; onResume and
      // refreshAccountView do not update it.
      int vipCoins = CoinManager.getCoins(getMartianActivity());
      vipCoinsText.setText("" + vipCoins);

      remainingGrabNumberText = (TextView) view.findViewById(R.id.tv_remaining_grab_number);
      remainingGrabText = (TextView) view.findViewById(R.id.tv_remaining_grab_text);

      usernameView = view.findViewById(R.id.username_view);

      // When auto-grab is enabled, the remaining-grab text is replaced by a status string shown in
      // red; onResume repeats this check so a change made elsewhere appears on return.
      if (WXConfigSingleton.getInstance().isAutoGrabEnabled()) {
        remainingGrabNumberText.setTextColor(getResources().getColor(R.color.red_normal));
        remainingGrabText.setText("已开启");
      }

	    ////登录视图  
	    loginButton = (TextView) view.findViewById(R.id.ac_login);
	    loginButton.setOnClickListener(this);
	    loginProgress = (ProgressBar) view.findViewById(R.id.iv_login_progressbar);
	    loginHint = (LinearLayout) view.findViewById(R.id.iv_login_hint);
	    
	    usernameText = (TextView) view.findViewById(R.id.tv_username);
	    usernameText.setOnClickListener(this);
	    myMoneyText = (TextView) view.findViewById(R.id.rp_mymoney);
	    withdrawText = (TextView) view.findViewById(R.id.rp_mymoney_withdraw);
	    withdrawText.setOnClickListener(this);
	    avatarImage = (CircleImageView) view.findViewById(R.id.tv_account_image);
	    avatarImage.setOnClickListener(this);
      vipStatusMark = (ImageView) view.findViewById(R.id.tv_vip_status_mark);

	    loadAccount();
	    return view;
	  }



  @Override
  public void onResume() {
    super.onResume();
    if (WXConfigSingleton.getInstance().isAutoGrabEnabled()) {
      remainingGrabNumberText.setTextColor(getResources().getColor(R.color.red_normal));
      remainingGrabText.setText("已开启");
    }
    // Reads cached account manager state on each resume; a new load starts only when account data
    // is missing.
    refreshAccountView();
  }
	

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_account_image:
        // The avatar and the username both open the account detail screen with request code 10002,
        // so a result handler gets the same code for either tap.
        getMartianActivity().openActivityForResult(AccountDetailActivity.class, 10002);
        break;
      case R.id.ac_login:
        LoginLauncher.startLogin(getMartianActivity());
        break;
      case R.id.tv_username:
        getMartianActivity().openActivityForResult(AccountDetailActivity.class, 10002);
        break;
      case R.id.ac_wallet:
        getMartianActivity().openActivityForResult(AccountMoneyDetailActivity.class, 20002);
        break;

      case R.id.ly_rate:
        openRating();
        // The app is marked as rated as soon as the rating flow is launched, whatever the user
        // does next.
        WXConfigSingleton.getInstance().markRated();
        break;
      case R.id.ac_circle_share:
        WXConfigSingleton.getInstance().shareToCircle(getMartianActivity(), getString(R.string.wx_share_content));
        EventTracker.logShare(getMartianActivity(), "分享送彩蛋");
        break;
      case R.id.ac_share:
        ShareHelper.showSharePopup(getMartianActivity(), v, "分享" + getString(R.string.app_name),
            "【" + getString(R.string.app_name) + "】每日上千现金红包大派送，天天都像过大年！！！",
            "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
            WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
        break;
      case R.id.ac_group:
         openActivity(WeixinGroupActivity.class);
        break;
      case R.id.ac_help:
        WebViewActivity.startWebViewActivity(getMartianActivity(), "http://rp.apphost.example/redpaper/tutorial.html", false);
        break;
      case R.id.ac_feedback:
        FeedbackAPI.openFeedbackActivity(getMartianActivity());
        break;
      case R.id.ac_group_text:
        // android.content.ClipboardManager with ClipData exists from API 11; older versions only
        // have the text-only android.text.ClipboardManager, which is fetched under the same
        // service name.
        if (Build.VERSION.SDK_INT >= 11) {
          ClipboardManager clipboard =
              (ClipboardManager) getMartianActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("qq", getString(R.string.qq_group));
          clipboard.setPrimaryClip(clip);
        } else {
          android.text.ClipboardManager clipboard =
              (android.text.ClipboardManager) getMartianActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          clipboard.setText(getString(R.string.qq_group));
        }
        showMessage("已复制公众号" + getResources().getString(R.string.qq_group));
        // After copying the text, another installed app is launched by package name so the user
        // can paste it there.
        AppTaskInstallUtils.startApp(getMartianActivity(), "com.tencent.mm");
        break;

	  case R.id.rp_mymoney_withdraw:
		  Bundle bundle = new Bundle();
		  // Sends the balance from the last refresh; the withdraw text is only visible when that
		  // balance was above 0.
		  bundle.putInt("MY_MONEY", this.money);
		  getMartianActivity().openActivityForResult(AccountMoneyAlipayWithdrawActivity.class, bundle, 20001);
		  break;
      default:
        break;
    }
  }

  /**
   * Switches the header between the logged-in and logged-out layouts. It returns at once when
   * onCreateView has not bound the views yet (loginButton is null). Logged in means the manager
   * exists, has a user and reports logged in; in every other case all logged-in views are hidden
   * and the login button is shown.
   */
  public void refreshAccountView() {
    if (loginButton == null) {
      return;
    }
    if (WXConfigSingleton.getInstance().accountManager != null && WXConfigSingleton.getInstance().accountManager.getUser() != null
        && WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      accountInfo = WXConfigSingleton.getInstance().accountManager.getUser();
      loginButton.setVisibility(View.GONE);
      loginProgress.setVisibility(View.GONE);
      usernameView.setVisibility(View.VISIBLE);
      loginHint.setVisibility(View.GONE);
      usernameText.setVisibility(View.VISIBLE);
      // A null or empty nickname is replaced by a placeholder text.
      if (!TextUtils.isEmpty(accountInfo.getNickname())) {
        usernameText.setText(accountInfo.getNickname());
      } else {
        usernameText.setText("昵称未知");
      }
      // With no header URL the default avatar is set directly; otherwise ImageLoader loads the
      // URL, with the default avatar passed in each of its three drawable slots.
      if (!TextUtils.isEmpty(accountInfo.getHeader())) {
        ImageLoader.displayImage(accountInfo.getHeader(), avatarImage,
            new int[] {R.drawable.ic_avatar,
                       R.drawable.ic_avatar, 
                       R.drawable.ic_avatar});
      } else {
        avatarImage.setImageResource(R.drawable.ic_avatar);
      }

      // User data and account data are separate here: a logged-in user without account data
      // triggers loadAccount, and the VIP mark and balance stay as they were.
      if (WXConfigSingleton.getInstance().accountManager.getAccount() != null) {
        if (WXConfigSingleton.getInstance().accountManager.getAccount().getIsVip() == 1) {
          vipStatusMark.setVisibility(View.VISIBLE);
        } else {
          vipStatusMark.setVisibility(View.GONE);
        }

        money = WXConfigSingleton.getInstance().accountManager.getAccount().getMoney();
        // The balance and the withdraw link are shown only for a positive balance; zero or a
        // negative value hides both.
        if(money > 0){
          withdrawText.setVisibility(View.VISIBLE);
          myMoneyText.setVisibility(View.VISIBLE);
          myMoneyText.setText(DateFormatter.formatMoney(money) + "元");
        } else {
          withdrawText.setVisibility(View.GONE);
          myMoneyText.setVisibility(View.GONE);
        }
      } else {
        loadAccount();
      }
    } else {
      loginHint.setVisibility(View.VISIBLE);
      loginButton.setVisibility(View.VISIBLE);
      loginButton.setText("登录");
      usernameText.setVisibility(View.GONE);
      vipStatusMark.setVisibility(View.GONE);
      usernameView.setVisibility(View.GONE);
      loginProgress.setVisibility(View.GONE);
      myMoneyText.setVisibility(View.GONE);
      withdrawText.setVisibility(View.GONE);

      avatarImage.setImageResource(R.drawable.ic_avatar);
    }
  }

  public void openRating() {
    // The channel is read from the app's meta values through the ImageLoader singleton.
    String channel = ImageLoader.getInstance().getMetaValue("UMENG_CHANNEL");
    if (channel.equalsIgnoreCase("Play")) {
      org.a.a.b_2.a(new org.a.a.h_2());
      org.a.a.b_2.c(getMartianActivity());
    } else {
      org.a.a.b_2.a(new org.a.a.h_2());
      org.a.a.b_2.c(getMartianActivity());
    }
  }

  public void loadAccount() {
    // Each call creates a new RefreshAccountCallback bound to this fragment and starts it with
    // executeParallel; no instance that is already running is reused or checked for.
    new RefreshAccountCallback(this, getMartianActivity()).executeParallel();
  }

}
