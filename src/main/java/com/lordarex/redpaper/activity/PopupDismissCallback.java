/*
 * Dismiss listener that reloads red-packet cards through fetchRedpaperCards each time its popup
 * closes, on every dismissal.
 */
package com.lordarex.redpaper.activity;

import android.widget.PopupWindow;

class PopupDismissCallback implements PopupWindow.OnDismissListener {

    final WXVirtualAllRedpaperCardListActivity activity;

    PopupDismissCallback(WXVirtualAllRedpaperCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.fetchRedpaperCards();
    }
}
