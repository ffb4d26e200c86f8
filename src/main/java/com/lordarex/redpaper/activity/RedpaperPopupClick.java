/*
 * Click listener that always closes its popup first and then starts a share only when canProceed
 * is set.
 */
package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class RedpaperPopupClick implements View.OnClickListener {

    final WXVirtualAllRedpaperCardListActivity activity;
    final PopupWindow window;
    final boolean canProceed;
    final boolean isGrabRequest;

    RedpaperPopupClick(WXVirtualAllRedpaperCardListActivity activity, PopupWindow window, boolean canProceed,
                       boolean isGrabRequest) {
        this.activity = activity;
        this.window = window;
        this.canProceed = canProceed;
        this.isGrabRequest = isGrabRequest;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        if (canProceed) {
            // A grab request calls shareGrabToTimeline with the fixed arguments false, 0L and 1;
            // otherwise the card activation share starts. With canProceed false, nothing follows
            // the dismiss.
            if (isGrabRequest) {
                activity.shareGrabToTimeline(activity, false, 0L, 1);
            } else {
                activity.shareActiveCard(activity);
            }
        }
    }
}
