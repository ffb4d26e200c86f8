/*
 * Reloads the user's account for the account screen. A fetched RPAccount replaces the one in the
 * shared account manager, and AccountFragment redraws its account view. Errors and null results
 * change nothing.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;

class RefreshAccountCallback extends GetRPAccountTask {
    final AccountFragment accountFragment;

    RefreshAccountCallback(AccountFragment accountFragment, MartianActivity activity) {
        super(activity);
        this.accountFragment = accountFragment;
    }

    @Override
    public void onDataReceived(Object result) {
        handleAccount((RPAccount)result);
    }

    @Override
    protected void onResultError(CommResultError error) {

    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void handleAccount(RPAccount result) {
        if (result != null) {
            // The view is still refreshed when there is no manager to store the account in.
            if (WXConfigSingleton.getInstance().accountManager != null) {
                WXConfigSingleton.getInstance().accountManager.setAccount(result);
            }
            // Called after setAccount, so the view can read the new account from the manager.
            accountFragment.refreshAccountView();
        }
    }

}
