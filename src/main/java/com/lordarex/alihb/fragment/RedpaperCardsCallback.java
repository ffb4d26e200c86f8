/*
 * Fetches the user's redpaper cards and passes a non-null card list to the fragment's
 * showGridCards. A null reply, a null card list and any error are all dropped without feedback.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RedpaperCardList;

class RedpaperCardsCallback extends GetRedpaperCardsTask {
    final FriendRedpaperFragment fragment;

    RedpaperCardsCallback(FriendRedpaperFragment fragment, MartianActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(Object result) {
        // The cast assumes the task delivers a RedpaperCardList; any other type throws
        // ClassCastException.
        handleRedpaperCards((RedpaperCardList)result);
    }

    @Override
    protected void onResultError(CommResultError error) {

    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void handleRedpaperCards(RedpaperCardList list) {
        // Both levels are checked, so showGridCards never receives null.
        if (list == null || list.getRedpaperCards() == null) {
            return;
        }
        fragment.showGridCards(list.getRedpaperCards());
    }
}
