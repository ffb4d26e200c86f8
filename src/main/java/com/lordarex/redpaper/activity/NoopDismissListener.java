/*
 * Dismiss listener whose onDismiss is empty, so closing its popup triggers no reload of the card
 * list.
 */
package com.lordarex.redpaper.activity;

import android.widget.PopupWindow;

class NoopDismissListener implements PopupWindow.OnDismissListener {

    final WXVirtualAllRedpaperCardListActivity activity;

    NoopDismissListener(WXVirtualAllRedpaperCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
