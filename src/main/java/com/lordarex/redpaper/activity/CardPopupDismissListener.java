package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class CardPopupDismissListener implements View.OnClickListener {
    final WXVirtualAllRedpaperCardListActivity activity;
    final PopupWindow popup;

    CardPopupDismissListener(WXVirtualAllRedpaperCardListActivity activity,
                             PopupWindow popup) {
      this.activity = activity;
      this.popup = popup;
    }

    @Override
    public void onClick(View v) {
      // Closes the popup without touching shareHintOnDismiss, so the dismiss listener acts on
      // whatever value that field already holds.
      popup.dismiss();
    }
  }
