/*
 * Click handler for a popup button. It dismisses the given PopupWindow, and when built with
 * refresh set to true it first calls the fragment's openActiveActivity.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmDismissListener implements View.OnClickListener {
    final FriendRedpaperFragment fragment;
    final boolean refresh;
    final PopupWindow window;

    ConfirmDismissListener(FriendRedpaperFragment fragment, boolean refresh, PopupWindow window) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The activity is opened before the window closes, so it runs even though dismiss follows
        // at once.
        if (refresh) {
            fragment.openActiveActivity();
        }
        window.dismiss();
    }
}
