package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Wraps showActiveHintDialog so it can run later. All arguments are captured at construction and
 * passed on unchanged.
 */
class DelayedGrabRunnable implements Runnable {

    final WXVirtualAllRedpaperCardListActivity activity;
    final MartianActivity martianActivity;
    final View view;
    final int index;
    final Long itemId;

    DelayedGrabRunnable(WXVirtualAllRedpaperCardListActivity activity,
                               MartianActivity martianActivity, View view, int index, Long itemId) {
        this.activity = activity;
        this.martianActivity = martianActivity;
        this.view = view;
        this.index = index;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        activity.showActiveHintDialog(
                martianActivity, view, index, itemId);
    }
}
