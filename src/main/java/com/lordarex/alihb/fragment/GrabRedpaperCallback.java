/*
 * Handles the reply after a card grab is confirmed. A result with a positive amount is added to
 * the cached account balance and shown in a success dialog. A null result or an error posts a
 * failure hint, and error code 1000 names the fragment's grabberName instead. After success or
 * error, the card list is reloaded whenever the adapter reports it needs a refresh.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.ConfirmRedpaperCardGrabTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpaccount.account.response.RPAccount;

class GrabRedpaperCallback extends ConfirmRedpaperCardGrabTask {
    final FriendRedpaperFragment fragment;

    GrabRedpaperCallback(FriendRedpaperFragment fragment, MartianActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(Object result) {
        handleGrabUser((RCGrabUser)result);
    }

    @Override
    protected void onResultError(CommResultError error) {
        // 1000: the card has already been grabbed by someone else
        if (error.getErrorCode() == 1000) {
            // grabberName is whatever GrabTimeCallback last stored; if it was never set, the
            // joined text shows null.
            fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "你的红包被" + fragment.grabberName + "抢走了", "收徒有机会要回红包", 2);
        } else {
            fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "红包领取失败！", error.toString(), 0);
        }
        // Runs after either hint, so the list is refreshed even when the grab failed.
        if (fragment.cardAdapter != null && fragment.cardAdapter.needsRefresh()) {
            fragment.loadCardList();
        }
    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void handleGrabUser(RCGrabUser result) {
        if (result != null) {
            // The balance change is local only. For example, money 150 on a stored balance of 1000
            // stores 1150. setAccount is still called when money is 0, and then it stores the
            // account back unchanged.
            if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
                RPAccount account = WXConfigSingleton.getInstance().accountManager.getAccount();
                if (account != null) {
                    if (result.getMoney() > 0) {
                        account.setMoney(account.getMoney() + result.getMoney());
                    }
                    WXConfigSingleton.getInstance().accountManager.setAccount(account);
                }
            }
            // A zero amount shows nothing, unlike a null result, which shows a failure hint.
            if (result.getMoney() > 0) {
                fragment.postSuccessDialog(fragment.getMartianActivity(), fragment.tipsSwitcher, "获得现金奖励", DateFormatter.formatMoney(result.getMoney()) + "元", false);
            }
        } else {
            fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "红包领取失败！", "领取失败，遇到未知问题", 0);
        }
        // Same refresh check as in onResultError, so both reply paths end with a reload when one
        // is needed.
        if (fragment.cardAdapter != null && fragment.cardAdapter.needsRefresh()) {
            fragment.loadCardList();
        }
    }
}
