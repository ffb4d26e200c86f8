/*
 * Loads one page of red-packet cards for the card list screen and keeps that screen's paging
 * state. On success it hides the loading view, passes the page to updateCardList, advances
 * pageIndex and refreshes the footer. A null result also ends paging.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask;

class CardListCallback extends GetRedpaperCardsTask {

    final WXVirtualAllRedpaperCardListActivity activity;

    CardListCallback(WXVirtualAllRedpaperCardListActivity activity,
                            MartianActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showLoading(boolean show) {
        activity.updateFooterText();
    }

    @Override
    public void onDataReceived(Object result) {
        onCardListLoaded((RedpaperCardList) result);
    }

    @Override
    protected void onResultError(CommResultError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.showMessage(error.toString());
        activity.updateFooterText();
    }

    public void onCardListLoaded(RedpaperCardList result) {
        activity.loadingView.setVisibility(View.GONE);
        // A null result or null card list sets allLoaded without advancing pageIndex or refreshing
        // the footer.
        if (result == null || result.getRedpaperCards() == null) {
            activity.allLoaded = true;
        } else {
            // A page of fewer than 10 cards is taken as the last one: 7 cards set allLoaded, while
            // exactly 10 leave it unset so another page can be requested.
            if (result.getRedpaperCards().size() < 10) {
                activity.allLoaded = true;
            }
            activity.updateCardList(result.getRedpaperCards());
            activity.pageIndex++;
            activity.updateFooterText();
        }
    }
}
