/*
 * Click listener that closes the popup window it was built with, whichever view was clicked.
 */
package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class ClosePopupClick implements View.OnClickListener {

    final WXVirtualAllRedpaperCardListActivity activity;
    final PopupWindow window;

    ClosePopupClick(WXVirtualAllRedpaperCardListActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
