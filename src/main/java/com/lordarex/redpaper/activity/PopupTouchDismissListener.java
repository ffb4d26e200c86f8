/*
 * Closes the logout popup when a touch is released above the logout layout, and consumes every
 * touch on the view.
 */
package com.lordarex.redpaper.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.alihb.R;

class PopupTouchDismissListener implements View.OnTouchListener {

  final AccountDetailActivity activity;
  final View view;
  final PopupWindow popup;

  PopupTouchDismissListener(AccountDetailActivity activity, View view, PopupWindow popup) {
    this.activity = activity;
    this.view = view;
    this.popup = popup;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int top = view.findViewById(R.id.acp_logout_layout).getTop();
    int y = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // For example, with the layout's top at 400, a release at y 250 dismisses the popup and a
      // release at y 500 leaves it open. Down and move events never dismiss it.
      if (y < top) {
        popup.dismiss();
      }
    }
    return true;
  }
}
