/*
 * Runs the card activation request for the card list screen and routes its outcome back to that
 * screen. A received result is cast to RedpaperCard and turned into a delayed success message over
 * the card list, and an error becomes a message built from the error's text.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.task.auth.ActiveRedpaperCardTask;

class ActivateCardCallback extends ActiveRedpaperCardTask {

    final WXVirtualAllRedpaperCardListActivity activity;

    ActivateCardCallback(WXVirtualAllRedpaperCardListActivity activity, MartianActivity context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Left empty, so no loading indicator is shown while activation runs.
     */
    @Override
    protected void showLoading(boolean show) {

    }

    @Override
    public void onDataReceived(Object result) {
        showActivateSuccess((RedpaperCard) result);
    }

    @Override
    protected void onResultError(CommResultError error) {
        activity.showMessage(error.toString());
    }

    public void showActivateSuccess(RedpaperCard rpCard) {
        activity.showSuccessDelayed(activity, activity.redpaperList,
                "成功激活红包卡", "偷红包模式开启");
    }
}
