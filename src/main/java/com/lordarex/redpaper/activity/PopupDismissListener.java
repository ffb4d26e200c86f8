package com.lordarex.redpaper.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final WXVirtualAllRedpaperCardListActivity activity;

    PopupDismissListener(WXVirtualAllRedpaperCardListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onDismiss() {
      // OutsideTouchListener sets shareHintOnDismiss and GrabConfirmClickListener clears it, so
      // the failure hint follows an outside tap but not a confirm.
      if (activity.shareHintOnDismiss) {
        activity.showShareHintDelayed(
            activity,
            activity.redpaperList,
            "红包领取失败！",
            "必须分享才能领取红包",
            false,
            false
        );
      }
      System.out.println("popWindow消失");
    }

  }
