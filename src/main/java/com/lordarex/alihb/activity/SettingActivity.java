/*
 * Shows the account and settings screen. onCreate binds the views, sets the VIP and coin labels
 * from WXConfigSingleton and CoinManager, then calls refreshAccountInfo, which picks a logged-in
 * or logged-out layout from WXConfigSingleton's accountManager. Click handlers named in the layout
 * open other screens, share or copy text. The wallet, account-detail and login screens are started
 * for a result, and onActivityResult redraws the account area when any of them returns RESULT_OK,
 * also syncing the account after a login.
 */
package com.lordarex.alihb.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.apptask.CoinManager;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.dialog.AlertDialogs;
import com.lordarex.dialog.MartianDialog;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.util.DateFormatter;
import com.umeng.fb.k;

import com.lordarex.redpaper.activity.AccountDetailActivity;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.redpaper.activity.VipSettingActivity;
import com.lordarex.redpaper.activity.WeChatGroupShareListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity extends BaseRedpaperActivity {
    private View usernameView;
    private CircleImageView accountImage;
    private TextView usernameText;
    private TextView myMoneyText;
    private ImageView vipStatusMark;
    private LinearLayout loginHintLayout;

    private TextView remainingGrabTextView;

    private TextView loginText;
    private ProgressBar loginProgressBar;

    /**
     * Holds the user last read by refreshAccountInfo; stays null until a refresh finds a logged-in
     * user.
     */
    private LoginPlatform account = null;
    /**
     * Starts null and is set only in initFeedback, so onFeedbackClick depends on onCreate having
     * run.
     */
    private k feedback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        showBackButton(true);
        setupActionBar();
        // Must run before any click can reach onFeedbackClick, which dereferences feedback without
        // a null check.
        initFeedback();

        View rateView= findViewById(R.id.ly_rate);
        // The rating row is made visible here only when rp_rating is 2 or more; a value of 1 or 0
        // leaves it as the layout set it.
        if (WXConfigSingleton.getInstance().getConfigInt("rp_rating")>1) {
            rateView.setVisibility(View.VISIBLE);
        }

        vipCoinsView = (TextView) findViewById(R.id.tv_vip_coins);

        // The coin count is read only at creation; onResume updates just the VIP labels.
        vipCoinsView.setText(""+ CoinManager.getCoins(this));

        remainingGrabNumberView = (TextView) findViewById(R.id.tv_remaining_grab_number);
        remainingGrabTextView = (TextView) findViewById(R.id.tv_remaining_grab_text);
        usernameView = findViewById(R.id.username_view);
        // The same VIP styling is applied again in onResume, so a user who becomes VIP on another
        // screen sees it on return.
        if(WXConfigSingleton.getInstance().isVip()){
            remainingGrabNumberView.setTextColor(
                    getResources().getColor(R.color.red_normal));
            remainingGrabTextView.setText("已开启");
        }

        loginText = (TextView) findViewById(R.id.iv_login);
        loginProgressBar = (ProgressBar) findViewById(R.id.iv_login_progressbar);
        loginHintLayout = (LinearLayout) findViewById(R.id.iv_login_hint);
        usernameText = (TextView) findViewById(R.id.tv_username);
        myMoneyText = (TextView) findViewById(R.id.rp_mymoney);
        accountImage = (CircleImageView) findViewById(R.id.tv_account_image);
        vipStatusMark = (ImageView) findViewById(R.id.tv_vip_status_mark);
        // Must come after every findViewById above, since both branches of refreshAccountInfo
        // write to those fields.
        refreshAccountInfo();
    }

    private ProgressDialog progressDialog;
    /**
     * Reuses one lazily created ProgressDialog; the hint is set on every call, including calls
     * that dismiss.
     */
    private void showProgress(boolean isShow, String hint) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(hint);
        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private TextView vipCoinsView;
    private TextView remainingGrabNumberView;

    @Override
    protected void onResume() {
        super.onResume();
        if(WXConfigSingleton.getInstance().isVip()){
            remainingGrabNumberView.setTextColor(
                    getResources().getColor(R.color.red_normal));
            remainingGrabTextView.setText("已开启");
        }
    }


    public void onMarketClick(View v) {
        openMarket();
        // markRated is recorded right after openMarket, whether or not a rating is actually left.
        WXConfigSingleton.getInstance().markRated();
    }

    private void initFeedback() {
        feedback = new k(this);
        feedback.c();
    }

    public void onFeedbackClick(View v) {
        feedback.f();
    }

    public void onShareClick(View view) {
        // The popup title and text use the app name, and the link is read from the config options
        // at tap time.
        ShareHelper.showSharePopup(this,view,
                "分享" + getString(R.string.app_name),
                "【" + getString(R.string.app_name) + "】每日上千现金红包大派送，天天都像过大年！！！",
                "http://cdn.example/share_icon.jpg",
                WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    }

    public void onWalletClick(View view) {
        // onActivityResult matches 20002 and refreshes the account area when this screen returns
        // RESULT_OK.
        openActivityForResult(AccountMoneyDetailActivity.class, 20002);
    }

    public void onCircleShareClick(View view) {
        WXConfigSingleton.getInstance().shareText(this, getString(R.string.wx_share_content));
        EventTracker.logShare(this, "分享送彩蛋");
    }


    @TargetApi(11)
    public void onQQClick(View v) {
        // Before API 11 only android.text.ClipboardManager exists, so the text is copied through
        // it; @TargetApi(11) covers the newer API in the first branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("qq", getString(R.string.qq_group)));
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
            cmb.setText(getString(R.string.qq_group));
        }
        // The copy happens either way; the message appears only when startApp reports that the app
        // was opened.
        if (AppTaskInstallUtils.startApp(this, "com.tencent.mm")) {
            showMessage("已复制公众号，正在打开微信");
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    public void onViewRedpaperGroupClick(View v) {
        // The config flag redpaper_group_share chooses between the in-app share dialog and opening
        // a web page.
        if (WXConfigSingleton.getInstance().getConfigBoolean("redpaper_group_share")) {
            shareRedpaperGroup();
        } else {
            openUrl("http://tieba.baidu.com/f?kw=%E5%BE%AE%E4%BF%A1%E7%BA%A2%E5%8C%85%E7%BE%A4");
        }
    }

    private void shareRedpaperGroup() {
        showShareRedpaperGroupDialog(this, WXConfigSingleton.getInstance().getRedpaperGroupShareNumber());
    }

    /**
     * Static and works with any MartianActivity, so it needs no SettingActivity state. bn_share is
     * wired only after the dialog is shown, so that its listener receives the shown MartianDialog.
     */
    public static void showShareRedpaperGroupDialog(MartianActivity activity, long guestRedpaperNumber) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View promptView = inflater.inflate(R.layout.dialog_share_redpaper_group, null);
        TextView tvShareNumber = (TextView) promptView.findViewById(R.id.tv_share_number);
        tvShareNumber.setText(guestRedpaperNumber + "");
        View bnShare = promptView.findViewById(R.id.bn_share);
        MartianDialog dialog = AlertDialogs.builder(activity).setView(promptView).show();
        bnShare.setOnClickListener(new WeChatGroupShareListener(activity, dialog));
    }

    public void onRemainingGrabNumberClick(View view) {
        // VIP users go to the VIP settings screen; everyone else goes to the ads screen, as
        // onGrabbedNumberClick also does.
        if(WXConfigSingleton.getInstance().isVip()){
            openActivity(VipSettingActivity.class);
        } else {
            openActivity(AdsActivity.class);
        }
    }

    public void onGrabbedNumberClick(View view) {
        openActivity(AdsActivity.class);
    }

    public void onAccountClick(View view) {
        // The login result comes back to onActivityResult under LoginLauncher.REQUEST_LOGIN.
        LoginLauncher.startLogin(this);
    }

    public void onAccountDetailClick(View view) {
        // onActivityResult matches 10002 in the same way as the wallet's 20002.
        openActivityForResult(AccountDetailActivity.class, 10002);
    }


    public void onHelpClick(View view) {
        WebViewActivity.startWebViewActivity(this, "http://help.example/article", false);
    }

    public void onGroupClick(View view) {
        openActivity(WeixinGroupActivity.class);
    }

    /**
     * Logged-in view requires a non-null manager, non-null account info and isLoggedIn(). Any
     * failure shows the logged-out view.
     */
    public void refreshAccountInfo() {
        if(WXConfigSingleton.getInstance().accountManager != null
                && WXConfigSingleton.getInstance().accountManager.getUser() != null
                && WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            account = WXConfigSingleton.getInstance().accountManager.getUser();
            loginText.setVisibility(View.GONE);
            loginProgressBar.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            loginHintLayout.setVisibility(View.GONE);
            usernameText.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats both null and "" as missing, and either one falls back to a
            // fixed placeholder name.
            if (!TextUtils.isEmpty(account.getNickname())) {
                usernameText.setText(account.getNickname());
            } else {
                usernameText.setText("昵称未知");
            }

            if (!TextUtils.isEmpty(account.getHeader())) {
                // The same avatar drawable fills all three slots of the array and is also used
                // when no header URL is set.
                ImageLoader.displayImage(account.getHeader(), accountImage,
                        new int[]{R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
            } else {
                accountImage.setImageResource(R.drawable.ic_avatar);
            }
            // Account data can be missing even while logged in. In that case the VIP mark and
            // money views are left untouched here and loadAccountMoney is started instead.
            if (WXConfigSingleton.getInstance().accountManager.getAccount() != null) {
                if (WXConfigSingleton.getInstance().accountManager.getAccount().getIsVip()==1) {
                    vipStatusMark.setVisibility(View.VISIBLE);
                } else {
                    vipStatusMark.setVisibility(View.GONE);
                }
                // formatMoney turns the integer money value into text, and the currency suffix is
                // appended after it.
                int money = WXConfigSingleton.getInstance().accountManager.getAccount().getMoney();
                myMoneyText.setVisibility(View.VISIBLE);
                myMoneyText.setText(DateFormatter.formatMoney(money)+"元");
            } else {
                loadAccountMoney();
            }
        } else {
            // Every view the logged-in branch can show is hidden here, so a refresh after logout
            // leaves no stale name, VIP mark or money.
            loginHintLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            loginText.setText("登录");
            usernameText.setVisibility(View.GONE);
            vipStatusMark.setVisibility(View.GONE);
            usernameView.setVisibility(View.GONE);
            loginProgressBar.setVisibility(View.GONE);
            myMoneyText.setVisibility(View.GONE);
            accountImage.setImageResource(R.drawable.ic_avatar);
        }
    }

    public void loadAccountMoney() {
        // Passes this activity twice, in both constructor parameters; executeParallel starts the
        // task without waiting for it.
        new LoadAccountMoneyTask(this, this).executeParallel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes come from onWalletClick and onAccountDetailClick; any other result
        // code, such as RESULT_CANCELED, leaves the view unchanged.
        if ((requestCode == 10002 || requestCode == 20002) && resultCode == Activity.RESULT_OK) {
            refreshAccountInfo();
        }
        // After login the view is first redrawn from local state, then syncAccount reports to
        // AccountRefreshCallback; the null check skips the sync when there is no manager.
        if (requestCode == LoginLauncher.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            refreshAccountInfo();
            if(WXConfigSingleton.getInstance().accountManager != null){
                WXConfigSingleton.getInstance().accountManager.syncAccount(this, new AccountRefreshCallback(this));
            }
        }
        // super runs after both checks, so the base class also receives every result.
        super.onActivityResult(requestCode, resultCode, data);

    }


}
