/*
 * Handles the pre-finish-reading reply by storing the offered cash amount on the news activity as
 * rewardAmount, which ProgressUpdater reads to decide on the share-to-claim popup. Loading and
 * error callbacks do nothing.
 */
package com.lordarex.alihb.libnews.activity;

import com.lordarex.alihb.libnews.api.task.PreFinishReadingTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpauth.response.MartianGrabCoins;

class GrabCoinsCallback extends PreFinishReadingTask {
    final NewsWebViewActivity activity;

    GrabCoinsCallback(NewsWebViewActivity activity, MartianActivity martianActivity) {
        super(martianActivity);
        this.activity = activity;
    }

    @Override
    public void onDataReceived(Object data) {
        recordGrabbedMoney((MartianGrabCoins)data);
    }

    @Override
    protected void showLoading(boolean toShow) {

    }

    @Override
    protected void onResultError(CommResultError result) {

    }

    public void recordGrabbedMoney(MartianGrabCoins grabbedCoins) {
        // A null reply or a money value of zero or less leaves rewardAmount as it was.
        if (grabbedCoins == null || grabbedCoins.getMoney() <= 0) {
            return;
        }
        activity.rewardAmount = grabbedCoins.getMoney();
    }
}
