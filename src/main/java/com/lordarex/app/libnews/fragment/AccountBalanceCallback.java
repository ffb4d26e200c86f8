/*
 * Fetches the user's account through GetRPAccountTask. On success it stores the account in the
 * shared account manager and shows the balance in the fragment's toolbar title. Errors and loading
 * states are ignored, so a failed fetch leaves the title as it was.
 */
package com.lordarex.app.libnews.fragment;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;
import com.lordarex.rpauth.util.DateFormatter;

class AccountBalanceCallback extends GetRPAccountTask {

    final NewsMainFragment fragment;

    AccountBalanceCallback(NewsMainFragment newsMainFragment, MartianActivity activity) {
        super(activity);
        fragment = newsMainFragment;
    }

    @Override
    public void onDataReceived(Object data) {
        // The task delivers an untyped object, which is cast to RPAccount here.
        RPAccount account = (RPAccount) data;
        showBalance(account);
    }

    @Override
    protected void onResultError(CommResultError error) {
    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void showBalance(RPAccount account) {
        if (account == null) {
            return;
        }

        // The account is stored only when an account manager exists; the toolbar update below does
        // not depend on it.
        if (WXConfigSingleton.getInstance().accountManager != null) {
            WXConfigSingleton.getInstance().accountManager.setAccount(account);
        }

        // A zero or negative balance leaves the toolbar title unchanged, as does a toolbar that is
        // not yet created.
        if (fragment.toolbar != null && account.getMoney() > 0) {
            fragment.toolbar.setTitle("我的零钱： " + DateFormatter.formatMoney(account.getMoney()) + "元");
        }


    }
}
