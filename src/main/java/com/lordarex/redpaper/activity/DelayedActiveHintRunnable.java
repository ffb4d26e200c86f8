/*
 * Captures an activity, a view, an amount and an id so that showActiveHintDialog can be posted and
 * run later on the given WXVirtualAllRedpaperCardListActivity.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Wraps showActiveHintDialog so it can run later. All arguments are captured at construction and
 * passed on unchanged.
 */
class DelayedActiveHintRunnable implements Runnable {

    final WXVirtualAllRedpaperCardListActivity activity;
    final MartianActivity martianActivity;
    final View view;
    final int money;
    final Long rcid;

    DelayedActiveHintRunnable(WXVirtualAllRedpaperCardListActivity activity,
                               MartianActivity martianActivity, View view, int money, Long rcid) {
        this.activity = activity;
        this.martianActivity = martianActivity;
        this.view = view;
        this.money = money;
        this.rcid = rcid;
    }

    @Override
    public void run() {
        // The fields are final, so reassigning the caller's variables after construction does not
        // change what reaches the dialog.
        activity.showActiveHintDialog(
                martianActivity, view, money, rcid);
    }
}
