package com.lordarex.redpaper.activity;

import android.text.TextUtils;

import com.lordarex.alihb.dialog.InputDialog;

class NicknameCallback implements InputDialog.InputListener {

    final AccountDetailActivity activity;

    NicknameCallback(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        // Empty input is rejected, and the current nickname stays as it is.
        if (TextUtils.isEmpty(text)) {
            activity.showMessage("昵称不能为空");
        } else {
            if (!text.equals(activity.nicknameView.getText())) {
                // The previous nickname is read here, before setText replaces it.
                com.d.a.g_2.a(
                        activity,
                        "AC_Nickname_modify",
                        activity.nicknameView.getText().toString());
                // Set only when the text differs; the view is updated either way.
                activity.nicknameChanged = true;
            }
            activity.nicknameView.setText(text);
        }
    }
}
