/*
 * Handles the confirm-finish-reading reply. Success and error both mark the reward claimed, hide
 * the guide image and load share ads. Success also shows a popup with the cash or coin amount,
 * logs a tracking event and adds the amount to the cached account. It then removes any pending
 * guideCheckTask from the activity's handler.
 */
package com.lordarex.alihb.libnews.activity;

import android.util.Log;
import android.view.View;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.libnews.api.task.ConfirmFinishReadingTask;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpauth.response.MartianGrabCoins;

class GrabCoinsResultCallback extends ConfirmFinishReadingTask {
    final NewsWebViewActivity activity;

    GrabCoinsResultCallback(NewsWebViewActivity activity, MartianActivity martianActivity) {
        super(martianActivity);
        this.activity = activity;
    }

    @Override
    public void onDataReceived(Object data) {
        onGrabCoinsReceived((MartianGrabCoins) data);
    }

    @Override
    protected void showLoading(boolean toShow) {

    }

    @Override
    protected void onResultError(CommResultError result) {
        activity.guideImage.setVisibility(View.GONE);
        Log.e("error", "error" + result.toString());
        // Marking the reward claimed even on error moves RewardStateChecker past guide state 1 for
        // this article.
        activity.rewardClaimed = true;
        activity.loadShareAds();
    }

    public void onGrabCoinsReceived(MartianGrabCoins grabbedCoins) {
        // These steps run before the null check, so a null reply still closes the reward flow
        // without showing a popup or changing the account.
        activity.rewardClaimed = true;
        activity.guideImage.setVisibility(View.GONE);
        activity.loadShareAds();
        if (grabbedCoins == null) {
            return;
        }
        // Money wins over coins. A reply with money 0 and coins 5 shows the coin popup with 5
        // coins, while any positive money shows only the formatted money.
        if (grabbedCoins.getMoney() > 0) {
            activity.showShareGuidePopup(
                    activity,
                    activity.webView,
                    "恭喜您获得现金奖励",
                    DateFormatter.formatMoney(grabbedCoins.getMoney()) + "元",
                    false);
        } else {
            activity.showShareGuidePopup(
                    activity,
                    activity.webView,
                    "恭喜您获得金币奖励",
                    grabbedCoins.getCoins() + "金币",
                    false);
        }

        AppTaskTracker.trackEvent(activity, "news", "get_reading_share_coins");

        if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            RPAccount account = WXConfigSingleton.getInstance().accountManager.getAccount();
            // The matching field of the cached account gets the amount added, and the account is
            // written back through setAccount, using the same money-first rule as the popup.
            if (account != null) {
                if (grabbedCoins.getMoney() > 0) {
                    account.setMoney(account.getMoney() + grabbedCoins.getMoney());
                } else {
                    account.setCoins(account.getCoins() + grabbedCoins.getCoins());
                }
                WXConfigSingleton.getInstance().accountManager.setAccount(account);
            }
        }

        // ProgressUpdater reposts guideCheckTask every 200 ms while progress is below the
        // threshold; removing it here stops further queued checks.
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.guideCheckTask);
        }
    }
}
