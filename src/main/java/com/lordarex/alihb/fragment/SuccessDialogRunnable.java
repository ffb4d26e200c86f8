/*
 * Stores the arguments of a success dialog so that fragment.showSuccessDialog can be run later as
 * a Runnable. Any exception thrown while showing the dialog is swallowed.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Holds fixed arguments so that showSuccessDialog can be run later.
 */
class SuccessDialogRunnable implements Runnable {
    final FriendRedpaperFragment fragment;
    final MartianActivity activity;
    /**
     * The view the dialog is shown against, passed unchanged as the second argument.
     */
    final View view;
    final String title;
    final String content;
    /**
     * Passed unchanged as the last argument of showSuccessDialog.
     */
    final boolean active;

    SuccessDialogRunnable(FriendRedpaperFragment fragment, MartianActivity activity, View view, String title, String content, boolean active) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
        this.title = title;
        this.content = content;
        this.active = active;
    }

    @Override
    public void run() {
        // A failure while showing the dialog ends run quietly instead of reaching the thread that
        // runs it.
        try {
            fragment.showSuccessDialog(
                    this.activity, this.view,
                    this.title, this.content, this.active);
        } catch (Exception e) {
        }
    }
}
