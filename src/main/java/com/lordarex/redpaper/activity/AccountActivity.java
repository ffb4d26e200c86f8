/*
 * Account screen that shows login state, nickname, avatar, VIP mark, balance and coin count, and
 * sends taps on to wallet, sharing, feedback, rating, help and group screens. onCreate binds the
 * views and starts an account request. onStart then redraws the header from the account manager
 * held by WXConfigSingleton, and refreshAccountInfo calls loadAccountData when a user is logged in
 * but no account record is cached. The wallet, account-detail and login screens report back
 * through onActivityResult, which redraws the header and, after a login, also syncs the account.
 */
package com.lordarex.redpaper.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.CoinManager;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.dialog.AlertDialogs;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.util.DateFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity extends MartianActivity {

    /**
     * View fields are assigned once in onCreate; the header ones are shown or hidden by
     * refreshAccountInfo depending on the login state.
     */
    private TextView vipCoinsText;
    private TextView remainingGrabText;
    private TextView remainingGrabNumberText;
    private View usernameView;
    private TextView loginButton;
    private ProgressBar loginProgressBar;
    private LinearLayout loginHintLayout;
    private TextView usernameText;
    private TextView rpMoneyText;
    private CircleImageView accountImage;
    private ImageView vipStatusMark;

    /**
     * Created lazily by showProgressDialog on first use and reused for every later show or
     * dismiss.
     */
    private ProgressDialog progressDialog;

    /**
     * Last user read from the account manager; stays null until refreshAccountInfo finds a
     * logged-in user, and a later logged-out pass leaves the old value in place.
     */
    private LoginPlatform account = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        showBackButton(true);
        setupActionBar();
        ((TextView) findViewById(R.id.action_bar).findViewById(R.id.tv_reading_title))
                .setText("");
        // The rate entry is made visible only when the config value rp_rating is above 1; a value
        // of 2 shows it, while 1 leaves the visibility the layout set.
        View rateButton = findViewById(R.id.ly_rate);
        if (WXConfigSingleton.getInstance().getConfigInt("rp_rating") > 1) {
            rateButton.setVisibility(View.VISIBLE);
        }
        vipCoinsText = (TextView) findViewById(R.id.tv_vip_coins);
        // The coin count is read only here, so it is not refreshed by onStart or onResume.
        vipCoinsText.setText("" + CoinManager.getCoins(this));
        remainingGrabNumberText = (TextView) findViewById(R.id.tv_remaining_grab_number);
        remainingGrabText = (TextView) findViewById(R.id.tv_remaining_grab_text);
        usernameView = findViewById(R.id.username_view);
        // VIP users get the red colour on the remaining-grab count; onResume repeats this check
        // each time the screen returns to the foreground.
        if (WXConfigSingleton.getInstance().isVip()) {
            remainingGrabNumberText.setTextColor(getResources().getColor(R.color.red_normal));
            remainingGrabText.setText("");
        }
        loginButton = (TextView) findViewById(R.id.ac_login);
        loginProgressBar = (ProgressBar) findViewById(R.id.iv_login_progressbar);
        loginHintLayout = (LinearLayout) findViewById(R.id.iv_login_hint);
        usernameText = (TextView) findViewById(R.id.tv_username);
        rpMoneyText = (TextView) findViewById(R.id.rp_mymoney);
        accountImage = (CircleImageView) findViewById(R.id.tv_account_image);
        vipStatusMark = (ImageView) findViewById(R.id.tv_vip_status_mark);
        // Starts the account request only after every view field has been assigned.
        loadAccountData();
    }

    /**
     * One shared dialog: the message is set on every call, then the dialog is shown or dismissed
     * according to the show flag.
     */
    private void showProgressDialog(boolean show, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (WXConfigSingleton.getInstance().isVip()) {
            remainingGrabNumberText.setTextColor(getResources().getColor(R.color.red_normal));
            remainingGrabText.setText("");
        }
    }

    
    /**
     * The app is marked as rated in the shared config right after openMarket, whatever the market
     * screen does.
     */
    public void onMarketClick(View view) {
        openMarket();
        WXConfigSingleton.getInstance().markRated();
    }

    
    public void onFeedbackClick(View view) {
        FeedbackAPI.openFeedbackActivity(this);
    }

    
    /**
     * The share title and text are built from the app name, and the link comes from the config
     * manager's options.
     */
    public void onShareClick(View view) {
        ShareHelper.showSharePopup(this,
                view,
                "" + getString(R.string.app_name),
                "" + getString(R.string.app_name) + "】每日上千现金红包大派送，天天都像过大年！！！",
                "", WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    }

    
    /**
     * Request code 20002 makes onActivityResult redraw the header when the wallet screen returns
     * RESULT_OK.
     */
    public void onWalletClick(View view) {
        openActivityForResult(AccountMoneyDetailActivity.class,
                20002);

    }

    
    public void onCircleShareClick(View view) {
        WXConfigSingleton.getInstance().shareToCircle(this, getString(R.string.wx_share_content));
        EventTracker.logShare(this, "");
    }

    
    @TargetApi(11)
    public void onQQClick(View view) {
        // On API 11 and later the content clipboard gets a ClipData labelled qq; older releases
        // use the text-only clipboard. Both copy the qq_group string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("qq",
                    getString(R.string.qq_group));
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(getString(R.string.qq_group));
        }

        // The message is shown only when startApp reports that the app with this package was
        // launched. The text is copied either way.
        if (AppTaskInstallUtils.startApp(this, "com.tencent.mm")) {
            showMessage("已复制公众号，正在打开微信");
        }

    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so the header follows the current login
        // state.
        super.onStart();
        refreshAccountInfo();
    }

    
    public void onViewRedpaperGroupClick(View view) {
        // The config flag redpaper_group_share chooses between the share dialog and a plain
        // message.
        if (WXConfigSingleton.getInstance().getConfigBoolean(
                "redpaper_group_share")) {
            showRedpaperGroupShareDialog();
        } else {
            showMessage("");
        }
    }

    private void showRedpaperGroupShareDialog() {
        showShareRedpaperGroupDialog(this, WXConfigSingleton.getInstance()
                .getRedpaperGroupShareNumber());
    }

    /**
     * Static and takes its host activity, so it needs no AccountActivity instance. It inflates the
     * dialog layout, writes the prize into tv_share_number, and wires the share button.
     */
    public static void showShareRedpaperGroupDialog(MartianActivity ma,
                                                    long prize) {
        LayoutInflater inflater = ma.getLayoutInflater();
        View layout = inflater.inflate(
                R.layout.dialog_share_redpaper_group, null);

        TextView prizeText = (TextView) layout.findViewById(R.id.tv_share_number);
        prizeText.setText(prize + "");

        View shareButton = layout.findViewById(R.id.bn_share);

        // The dialog is shown first because the share button's listener is given the dialog it
        // belongs to.
        com.lordarex.dialog.MartianDialog dialog = AlertDialogs.builder(ma)
                .setView(layout).show();
        shareButton.setOnClickListener(new WeChatGroupShareListener(ma, dialog));
    }

    
    public void onRemainingGrabNumberClick(View view) {
        // VIP users go to VIP settings; everyone else goes to the ads screen.
        if (WXConfigSingleton.getInstance().isVip()) {
            openActivity(VipSettingActivity.class);
        } else {
            openActivity(AdsActivity.class);
        }
    }

    public void onGrabbedNumberClick(View view) {
        openActivity(AdsActivity.class);
    }

    public void onAccountClick(View view) {
        LoginLauncher.startLogin(this);
    }

    public void onAccountDetailClick(View view) {
        // Request code 10002 makes onActivityResult redraw the header when the detail screen
        // returns RESULT_OK.
        openActivityForResult(AccountDetailActivity.class, 10002);
    }

    
    public void onHelpClick(View view) {
        WebViewActivity.startWebViewActivity(this, "",
                false);
    }

    
    public void onGroupClick(View view) {
        openActivity(WeixinGroupActivity.class);
    }


    /**
     * A missing manager, a missing user or a logged-out state each draw the logged-out header and
     * return early. The checks run in that order, so later calls never reach a null manager.
     */
    public void refreshAccountInfo() {
        if (WXConfigSingleton.getInstance().accountManager == null
                || WXConfigSingleton.getInstance().accountManager.getUser() == null
                || !WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            loginHintLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setText("");
            usernameText.setVisibility(View.GONE);
            vipStatusMark.setVisibility(View.GONE);
            usernameView.setVisibility(View.GONE);
            loginProgressBar.setVisibility(View.GONE);
            rpMoneyText.setVisibility(View.GONE);
            accountImage.setImageResource(R.drawable.ic_avatar);
            return;
        }
        // Logged-in path: hide the login prompt and spinner, and show the name area.
        account = WXConfigSingleton.getInstance().accountManager.getUser();
        loginButton.setVisibility(View.GONE);
        loginProgressBar.setVisibility(View.GONE);
        usernameView.setVisibility(View.VISIBLE);
        loginHintLayout.setVisibility(View.GONE);
        usernameText.setVisibility(View.VISIBLE);
        // An empty nickname falls back to the fixed label.
        if (!TextUtils.isEmpty(account.getNickname())) {
            usernameText.setText(account.getNickname());
        } else {
            usernameText.setText("");
        }
        if (!TextUtils.isEmpty(account.getHeader())) {
            // The same placeholder avatar id fills all three image slots that ImageLoader takes.
            ImageLoader.displayImage(account.getHeader(), accountImage, new int[]{R.drawable.ic_avatar, R.drawable.ic_avatar,
                    R.drawable.ic_avatar});
        } else {
            accountImage.setImageResource(R.drawable.ic_avatar);
        }
        // The VIP mark and balance come from the account record, not the user. If no record is
        // cached, loadAccountData fetches one and the mark and balance stay as they were.
        if (WXConfigSingleton.getInstance().accountManager.getAccount() != null) {
            // Only a getIsVip value of exactly 1 shows the mark; any other value hides it.
            if (WXConfigSingleton.getInstance().accountManager.getAccount().getIsVip() == 1) {
                vipStatusMark.setVisibility(View.VISIBLE);
            } else {
                vipStatusMark.setVisibility(View.GONE);
            }
            int money = WXConfigSingleton.getInstance().accountManager.getAccount().getMoney();
            rpMoneyText.setVisibility(View.VISIBLE);
            // The integer money value is formatted by DateFormatter.formatMoney before display.
            rpMoneyText.setText(DateFormatter.formatMoney(money) + "");
        } else {
            loadAccountData();
        }

    }

    
    /**
     * Each call starts a new AccountRequest with executeParallel.
     */
    public void loadAccountData() {
        new AccountRequest(this, this)
                .executeParallel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 10002 and 20002 are the codes used by onAccountDetailClick and onWalletClick; RESULT_OK
        // from either one redraws the header.
        if ((requestCode == 10002 || requestCode == 20002)
                && resultCode == RESULT_OK) {
            refreshAccountInfo();
        }
        // After a successful login the header is redrawn at once from local state, then
        // syncAccount runs with an AccountCallback; the sync is skipped when the manager is null.
        if (requestCode == LoginLauncher.REQUEST_LOGIN && resultCode == RESULT_OK) {
            refreshAccountInfo();
            if (WXConfigSingleton.getInstance().accountManager != null) {
                WXConfigSingleton.getInstance().accountManager.syncAccount(this,
                        new AccountCallback(this));
            }
        }
        // The superclass runs after the local handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    
    public void onBackClick(View view) {
        finish();
    }

}
