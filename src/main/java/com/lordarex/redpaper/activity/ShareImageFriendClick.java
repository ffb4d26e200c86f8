package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class ShareImageFriendClick implements View.OnClickListener {

    final WXVirtualAllRedpaperCardListActivity activity;
    final PopupWindow window;

    ShareImageFriendClick(WXVirtualAllRedpaperCardListActivity activity,
                             PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the image share screen opens, set to share to a WeChat friend.
        window.dismiss();
        ShareWithImageActivity.start(activity,
                ShareWithImageActivity.SHARE_FRIEND);
    }
}
