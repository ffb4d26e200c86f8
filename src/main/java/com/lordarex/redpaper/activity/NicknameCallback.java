/*
 * Receives the text typed into the nickname dialog of the account detail screen. Empty input is
 * rejected with a message; otherwise the text is written into the nickname field.
 */
package com.lordarex.redpaper.activity;

import android.text.TextUtils;

import com.lordarex.alihb.c.DialogHelper;
import com.stats.agent.StatsAgent;

class NicknameCallback implements DialogHelper.InputListener {

    final AccountDetailActivity activity;

    NicknameCallback(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        if (TextUtils.isEmpty(text)) {
            activity.showMessage("昵称不能为空");
        } else {
            if (!text.equals(activity.nicknameText.getText())) {
                // The stats event carries the old nickname, and modified is set, before the field
                // is overwritten, because after setText the old text is gone.
                StatsAgent.onEvent(
                        activity,
                        "AC_Nickname_modify",
                        activity.nicknameText.getText().toString());
                activity.modified = true;
            }
            activity.nicknameText.setText(text);
        }
    }
}
