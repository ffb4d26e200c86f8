/*
 * Handles the reply to a pre-grab request for one redpaper. Either way the fragment's loading hint
 * is hidden first. A received grab user stores its money in the fragment's grabAmount and opens
 * the grab dialog for redpaperId. An error posts a failure hint carrying the error text.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.PreGrabCardTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RCGrabUser;

class GrabInfoCallback extends PreGrabCardTask {
    final FriendRedpaperFragment fragment;
    /**
     * Not read here except to pass it unchanged to postGrabDialog.
     */
    final Long redpaperId;

    GrabInfoCallback(FriendRedpaperFragment fragment, MartianActivity activity, Long redpaperId) {
        super(activity);
        this.fragment = fragment;
        this.redpaperId = redpaperId;
    }

    @Override
    public void onDataReceived(Object result) {
        // The cast assumes the task delivers an RCGrabUser; any other type throws
        // ClassCastException.
        handleGrabUser((RCGrabUser)result);
    }

    @Override
    protected void onResultError(CommResultError error) {
        this.fragment.loadingHint.setVisibility(View.GONE);
        fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "红包领取失败！", error.toString(), 0);
    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void handleGrabUser(RCGrabUser result) {
        this.fragment.loadingHint.setVisibility(View.GONE);
        // A null result only hides the hint: no dialog opens and grabAmount keeps its earlier
        // value.
        if (result != null) {
            fragment.grabAmount = result.getMoney();
            // Passes the server amount with false, whereas the share-cancel callbacks pass amount
            // 0 with true.
            fragment.postGrabDialog(fragment.getMartianActivity(), fragment.tipsSwitcher, result.getMoney(), false, redpaperId);
        }
    }
}
