/*
 * Runnable that carries the arguments of a success dialog: the owning activity, the view, the
 * title and the message. When run, it passes them unchanged to the card list screen's
 * showSuccessDialog, so the dialog appears whenever the runnable is executed rather than when it
 * is built.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class DelayedShowRunnable implements Runnable {

    final WXVirtualAllRedpaperCardListActivity activity;
    final MartianActivity martianActivity;
    final View view;
    final String title;
    final String message;

    DelayedShowRunnable(WXVirtualAllRedpaperCardListActivity activity,
                               MartianActivity martianActivity, View view, String title, String message) {
        this.activity = activity;
        this.martianActivity = martianActivity;
        this.view = view;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showSuccessDialog(martianActivity, view, title,
                message);
    }
}
