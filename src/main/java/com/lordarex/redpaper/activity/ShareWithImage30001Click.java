package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class ShareWithImage30001Click implements View.OnClickListener {

    final WXVirtualAllRedpaperCardListActivity activity;
    final PopupWindow window;

    ShareWithImage30001Click(WXVirtualAllRedpaperCardListActivity activity,
                             PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the image share screen opens. The value 30001 is passed through
        // unchanged.
        window.dismiss();
        ShareWithImageActivity.start(activity,
                30001);
    }
}
