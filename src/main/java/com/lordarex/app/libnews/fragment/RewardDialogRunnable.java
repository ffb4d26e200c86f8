package com.lordarex.app.libnews.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Shows the share hint when run, usually after a delay.
 */
class RewardDialogRunnable implements Runnable {

    final NewsMainFragment fragment;
    final MartianActivity activity;
    final View view;
    final String label;
    final String subtitle;

    RewardDialogRunnable(NewsMainFragment newsMainFragment, MartianActivity godsActivity, View view1, String labelName, String titleString) {
        fragment = newsMainFragment;
        activity = godsActivity;
        view = view1;
        label = labelName;
        subtitle = titleString;
    }

    @Override
    public void run() {
        // Any exception from showShareHint is caught and dropped, so run() never throws.
        try {
            fragment.showShareHint(activity, view, label, subtitle);
        } catch (Exception e) {
        }
    }
}
