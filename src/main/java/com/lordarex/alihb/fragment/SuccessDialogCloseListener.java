/*
 * Click handler for the success popup's close button; a click only dismisses the window it was
 * built with.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.PopupWindow;

class SuccessDialogCloseListener implements View.OnClickListener {
    final FriendRedpaperFragment fragment;
    final PopupWindow window;

    /**
     * The window to close is fixed here, so each popup needs its own listener instance.
     */
    SuccessDialogCloseListener(FriendRedpaperFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Dismissing also fires the window's OnDismissListener, if one is set.
        window.dismiss();
    }
}
