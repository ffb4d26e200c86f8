/*
 * Confirm button of the share popup: it runs shareGrabRandomly with the stored share flag and card
 * id, then closes the popup.
 */
package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class GrabConfirmClickListener implements View.OnClickListener {
    final WXVirtualAllRedpaperCardListActivity activity;
    final boolean isShare;
    final Long rcid;
    final PopupWindow popup;

    GrabConfirmClickListener(WXVirtualAllRedpaperCardListActivity activity,
                             boolean isShare, Long rcid, PopupWindow popup) {
      this.activity = activity;
      this.isShare = isShare;
      this.rcid = rcid;
      this.popup = popup;
    }

    @Override
    public void onClick(View view) {
      // Must be set before popup.dismiss() below, because the dismiss callback reads this flag.
      activity.shareHintOnDismiss = false;
      activity.shareGrabRandomly(isShare, rcid);
      popup.dismiss();
    }
  }
