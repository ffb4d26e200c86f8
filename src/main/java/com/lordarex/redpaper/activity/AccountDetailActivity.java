/*
 * Profile editor for the logged-in user: it shows avatar, nickname, gender and uid, lets the user
 * change nickname and gender through dialogs, and saves them through the account manager. onCreate
 * binds the views, then leaves with a notice when there is no manager or no login; otherwise it
 * takes the user and fills the views. The modified flag controls the exit path: the save menu item
 * and finish() both check it, and while it is set finish() asks whether to save before closing.
 * When saving, the label shown in genderText decides the gender code sent.
 */
package com.lordarex.redpaper.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.c.DialogHelper;
import com.lordarex.dialog.AlertDialogs;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 个人中心<br>
 */
public class AccountDetailActivity extends BackableActivity {

    

    private LinearLayout headLayout;
    
    private ImageView headImage;
    
    /**
     * Its label is read back by saveAccountInfo to pick the gender code.
     */
    TextView genderText;
    
    TextView nicknameText;
    private TextView uidText;

    /**
     * Preselected entry of the gender dialog: 0 for M, 1 for F, 2 for any other value. It is set
     * only when the user has a non-null gender; otherwise it stays 0.
     */
    int genderIndex;

    private ProgressDialog progressDialog;

    private LoginPlatform account = null;

    /**
     * While true, the save item saves and finish() shows a confirm dialog; nothing in this class
     * sets it.
     */
    boolean modified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        showBackButton(true);
        setupActionBar();
        headLayout = (LinearLayout) findViewById(R.id.headaccountId);
        headImage = (ImageView) findViewById(R.id.headaccount);
        genderText = (TextView) findViewById(R.id.sex_account);
        nicknameText = (TextView) findViewById(R.id.nickname_account);
        uidText = (TextView) findViewById(R.id.uid);
        // Views are bound before this check. On failure modified is still false, so finish()
        // closes at once without the prompt.
        if (WXConfigSingleton.getInstance().accountManager == null
                || !WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            showMessage("未获取到登录信息");
            finish();
            return;
        }
        account = WXConfigSingleton.getInstance().accountManager.getUser();
        refreshView();
    }

    /**
     * Delegates straight to updateView.
     */
    private void refreshView() {
        updateView();
    }

    public void updateView() {
        // Does nothing until a user has been loaded.
        if (account == null) {
            return;
        }
        if (!TextUtils.isEmpty(account.getHeader())) {
            ImageLoader.displayImage(account.getHeader(), headImage, new int[]{R.drawable.ic_avatar, R.drawable.ic_avatar,
                    R.drawable.ic_avatar});
        } else {
            headImage.setImageResource(R.drawable.ic_avatar);
        }
        // An empty nickname leaves nicknameText unchanged.
        if (!TextUtils.isEmpty(account.getNickname())) {
            nicknameText.setText(account.getNickname());
        }
        // M gives label 男 and index 0, F gives 女 and 1, and any other non-null value gives 保密 and
        // 2. A null gender leaves both label and index unchanged.
        if (account.getGender() != null) {
            if (account.getGender().equals('M')) {
                genderText.setText("男");
                genderIndex = 0;
            } else if (account.getGender().equals('F')) {
                genderText.setText("女");
                genderIndex = 1;
            } else {
                genderText.setText("保密");
                genderIndex = 2;
            }
        }
        // The uid is shown as its string form when that is not empty.
        if (!StringUtils.isEmpty(account.getUid().toString())) {
            uidText.setText(account.getUid().toString());
        }
    }

    
    public void onNicknameClick(View view) {
        // Opens an input dialog prefilled with the nickname currently on screen; NicknameCallback
        // receives this activity.
        DialogHelper.showInputDialog(this, "",
                nicknameText.getText().toString(),
                new NicknameCallback(this));
    }

    
    public void onGenderClick(View view) {
        // Users who already have M or F get the sex_gender labels, others get the gender labels.
        // genderIndex marks the preselected entry, and SexChoiceListener is given the same array.
        String[] genders;
        if (account.getGender() != null
                && (account.getGender().equals('M') || account.getGender().equals('F'))) {
            genders = getResources().getStringArray(R.array.sex_gender);
        } else {
            genders = getResources().getStringArray(R.array.gender);
        }
        DialogHelper.showSingleChoiceDialog(this, "", genders,
                genderIndex, new SexChoiceListener(this, genders));
    }

    /**
     * Reverses updateView's mapping by reading genderText: 男 gives M, 女 gives F, and any other
     * text, empty included, gives O. The manager is used without a null check because onCreate has
     * already closed the screen when it is missing.
     */
    public void saveAccountInfo() {
        Character gender;
        if (!TextUtils.isEmpty(genderText.getText().toString()) && genderText.getText().toString().equals("男")) {
            gender = 'M';
        } else if (!TextUtils.isEmpty(genderText.getText().toString()) && genderText.getText().toString().equals("女")) {
            gender = 'F';
        } else {
            gender = 'O';
        }
        WXConfigSingleton.getInstance().accountManager.updateAccountInfo(
                this,
                nicknameText.getText().toString(),
                gender,
                new AccountInfoSaveCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save with no changes simply closes; otherwise it saves, and the menu event is consumed
        // in both cases.
        if (item.getItemId() == R.id.action_save) {
            if (modified) {
                saveAccountInfo();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Every call to finish() passes through here, so an unsaved change always raises the
        // confirm dialog; its two listeners decide what happens next.
        if (modified) {
            AlertDialogs
                    .builder(this).setTitle("修改个人信息通知")
                    .setMessage("您已更改个人信息，是否保存修改?")
                    .setPositiveButton(new AccountDialogClickListener(this))
                    .setNegativeButton(new AccountDetailDialogListener(this)).show();
        } else {
            super.finish();
        }
    }

    
    public void onAccountSettingClick(View view) {
        showLogoutPopup(view);
    }

    /**
     * Bottom popup: focusable plus outside-touchable with a background set lets a tap outside
     * dismiss it, and the content's touch listener and the logout button both receive the popup.
     */
    private void showLogoutPopup(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(
                R.layout.popupwindow_account_logout, null);
        PopupWindow popup = new PopupWindow(popupView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // ARGB colour: black at alpha 0x60, about 38% opacity.
        popup.setBackgroundDrawable(new ColorDrawable(0x60000000));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupView.setOnTouchListener(new PopupTouchDismissListener(
                this, popupView, popup));
        popupView.findViewById(R.id.acp_logout)
                .setOnClickListener(new LogoutClickListener(this, popup));
        popup.setOnDismissListener(new LogoutPopupDismissListener(this));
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
