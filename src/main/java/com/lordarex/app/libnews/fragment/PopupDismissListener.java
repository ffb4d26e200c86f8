/*
 * Dismiss callback for a popup window of the news main fragment; it takes no action when the popup
 * closes.
 */
package com.lordarex.app.libnews.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final NewsMainFragment fragment;

    PopupDismissListener(NewsMainFragment newsMainFragment) {
        this.fragment = newsMainFragment;
    }

    @Override
    public void onDismiss() {

    }
}
