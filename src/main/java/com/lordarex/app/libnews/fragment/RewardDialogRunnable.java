/*
 * Carries the activity, anchor view, title and hint so that the fragment's showShareHint can be
 * run later as a Runnable.
 */
package com.lordarex.app.libnews.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class RewardDialogRunnable implements Runnable {

    final NewsMainFragment fragment;
    final MartianActivity activity;
    final View view;
    final String title;
    final String hint;

    RewardDialogRunnable(NewsMainFragment newsMainFragment, MartianActivity activity, View view, String title, String hint) {
        fragment = newsMainFragment;
        this.activity = activity;
        this.view = view;
        this.title = title;
        this.hint = hint;
    }

    @Override
    public void run() {
        // Any exception from showing the hint is caught and dropped, so the deferred call cannot
        // crash the thread that runs it.
        try {
            fragment.showShareHint(activity, view, title, hint);
        } catch (Exception e) {
        }
    }
}
