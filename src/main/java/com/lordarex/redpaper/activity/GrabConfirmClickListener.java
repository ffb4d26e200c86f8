package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class GrabConfirmClickListener implements View.OnClickListener {
    final WXVirtualAllRedpaperCardListActivity activity;
    final boolean flag;
    final Long grabValue;
    final PopupWindow popup;

    GrabConfirmClickListener(WXVirtualAllRedpaperCardListActivity activity,
                             boolean flag, Long grabValue, PopupWindow popup) {
      this.activity = activity;
      this.flag = flag;
      this.grabValue = grabValue;
      this.popup = popup;
    }

    @Override
    public void onClick(View view) {
      // Cleared before dismiss so that PopupDismissListener skips the share-required hint after a
      // confirmed grab.
      activity.popupReady = false;
      activity.shareGrabRandomly(flag, grabValue);
      popup.dismiss();
    }
  }
