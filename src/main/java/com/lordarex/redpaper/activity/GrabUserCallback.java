/*
 * Sends the pre-grab request for one card and decides how the grab continues. A positive amount is
 * saved as rewardMoney. When the screen is not invitable and nothing was won, the grab is
 * confirmed at once; otherwise a grab result is shown with the returned amount. An error adds its
 * text to a failure message.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.task.auth.PreGrabCardTask;

class GrabUserCallback extends PreGrabCardTask {

    final WXVirtualAllRedpaperCardListActivity activity;
    final Long cardId;

    GrabUserCallback(WXVirtualAllRedpaperCardListActivity activity,
                            MartianActivity context, Long cardId) {
        super(context);
        this.activity = activity;
        this.cardId = cardId;
    }

    @Override
    protected void showLoading(boolean show) {

    }

    @Override
    public void onDataReceived(Object result) {
        onGrabUser((RCGrabUser) result);
    }

    @Override
    protected void onResultError(CommResultError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.showMessage("红包领取失败" + error.toString());
    }

    public void onGrabUser(RCGrabUser result) {
        activity.loadingView.setVisibility(View.GONE);
        // A null result only hides the loading view and leaves the grab unfinished.
        if (result != null) {
            if (result.getMoney() > 0) {
                activity.rewardMoney = result.getMoney();
            }
            // For example, money 0 with isInvitable false confirms the card directly, while money
            // 0 with isInvitable true, or money 5, shows the result popup instead.
            if (!activity.isInvitable() && result.getMoney() <= 0) {
                activity.confirmGrabCard(cardId);
            } else {
                activity.showGrabResultDelayed(activity, activity.redpaperList,
                        false, cardId, result.getMoney());
            }
        }
    }
}
