/*
 * Forwards list scroll state to the card adapter. An idle list calls onScrollIdle, and any other
 * state calls onScrolling. Scroll position events are ignored.
 */
package com.lordarex.redpaper.activity;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final WXVirtualAllRedpaperCardListActivity activity;

    ListScrollListener(WXVirtualAllRedpaperCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A null adapter is skipped, so no call is made until one is set.
        if (activity.adapter != null) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                activity.adapter.onScrollIdle();
            } else {
                activity.adapter.onScrolling();
            }
        }
    }
}
