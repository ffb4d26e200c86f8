/*
 * Dismiss listener that reloads red-packet cards through fetchRedpaperCards each time its popup
 * closes.
 */
package com.lordarex.redpaper.activity;

import android.widget.PopupWindow;

class PopupCloseListener implements PopupWindow.OnDismissListener {

    final WXVirtualAllRedpaperCardListActivity activity;

    PopupCloseListener(WXVirtualAllRedpaperCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.fetchRedpaperCards();
    }
}
