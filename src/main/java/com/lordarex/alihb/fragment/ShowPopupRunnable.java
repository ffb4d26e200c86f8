package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Holds fixed arguments so that doShowMessagePopup can be run later.
 */
class ShowPopupRunnable implements Runnable {
    final FriendRedpaperFragment fragment;
    final MartianActivity activity;
    final View view;
    final String title;
    final String content;
    final boolean cancelable;

    ShowPopupRunnable(FriendRedpaperFragment fragment, MartianActivity activity, View view, String title, String content, boolean cancelable) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
        this.title = title;
        this.content = content;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        // Any exception is dropped, so a failed show leaves no popup and does not escape run().
        try {
            fragment.showSuccessDialog(
                    this.activity, this.view,
                    this.title, this.content, this.cancelable);
        } catch (Exception e) {
        }
    }
}
