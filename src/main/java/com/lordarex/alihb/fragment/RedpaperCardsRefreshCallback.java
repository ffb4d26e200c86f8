/*
 * Same card request as RedpaperCardsCallback, but its cards go to showActiveCards. Every reply
 * hides the fragment's loading hint, and a failure shows the error text through showMessage.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RedpaperCardList;

class RedpaperCardsRefreshCallback extends GetRedpaperCardsTask {
    final FriendRedpaperFragment fragment;

    RedpaperCardsRefreshCallback(FriendRedpaperFragment fragment, MartianActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(Object result) {
        handleRedpaperCards((RedpaperCardList)result);
    }

    @Override
    protected void onResultError(CommResultError error) {
        // loadingHint is null-checked here, unlike the grab callbacks, which hide it without a
        // check.
        if (fragment.loadingHint != null) {
            fragment.loadingHint.setVisibility(View.GONE);
        }
        fragment.showMessage(error.toString());
    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void handleRedpaperCards(RedpaperCardList list) {
        // The hint is hidden before the null checks, so it goes away even when no cards arrive.
        if (fragment.loadingHint != null) {
            fragment.loadingHint.setVisibility(View.GONE);
        }
        if (list == null || list.getRedpaperCards() == null) {
            return;
        }
        fragment.showActiveCards(list.getRedpaperCards());
    }
}
