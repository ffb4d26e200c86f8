/*
 * Holds every argument of showShareHintDialog so the dialog can be shown later, when the runnable
 * is posted to run, and forwards them unchanged.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class DelayedShareHintRunnable implements Runnable {
    final WXVirtualAllRedpaperCardListActivity activity;
    final MartianActivity martianActivity;
    final View view;
    final String title, message;
    /**
     * canProceed and isGrabRequest are passed through untouched; their effect is decided inside
     * showShareHintDialog.
     */
    final boolean canProceed, isGrabRequest;

    DelayedShareHintRunnable(WXVirtualAllRedpaperCardListActivity activity,
                           MartianActivity martianActivity, View view,
                           String title, String message, boolean canProceed, boolean isGrabRequest) {
      this.activity = activity;
      this.martianActivity = martianActivity;
      this.view = view;
      this.title = title;
      this.message = message;
      this.canProceed = canProceed;
      this.isGrabRequest = isGrabRequest;
    }

    @Override
    public void run() {
      // All fields are final, so the dialog receives exactly the values given to the constructor,
      // however long the run is delayed.
      activity.showShareHintDialog(martianActivity, view, title,
              message, canProceed, isGrabRequest);
    }
  }
