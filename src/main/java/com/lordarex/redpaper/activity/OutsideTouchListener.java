/*
 * Touch listener for the share popup that closes it when a finger lifts above the fr_share panel,
 * and marks that dismissal so the share hint follows.
 */
package com.lordarex.redpaper.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.alihb.R;

/**
   * 监听点击事件，点击shareLayout以外的空白区域以外，即dismiss（消失）
   */
  class OutsideTouchListener implements View.OnTouchListener {
    final WXVirtualAllRedpaperCardListActivity activity;

    final View view;

    final PopupWindow popup;

    OutsideTouchListener(WXVirtualAllRedpaperCardListActivity activity, View shareView, PopupWindow popup) {
      this.activity = activity;
      this.view = shareView;
      this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // The panel top is read again on every event and compared with the event's y. For example,
      // with the top at 600, a lift at y 400 dismisses and a lift at y 700 does not.
      int top = view.findViewById(
              R.id.fr_share).getTop();
      int y = (int) event.getY();
      if (event.getAction() == MotionEvent.ACTION_UP) {
        if (y < top) {
          // Setting shareHintOnDismiss to true makes PopupDismissListener show the share hint
          // after dismissal.
          activity.shareHintOnDismiss = true;
          popup.dismiss();
        }
      }
      // Returning true consumes every touch, including down and move events, so none of them reach
      // the views underneath.
      return true;
    }
  }
