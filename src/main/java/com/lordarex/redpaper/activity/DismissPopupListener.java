/*
 * Click listener that closes the popup it was built with when tapped, without opening anything
 * else or changing the activity's state.
 */
package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {

    DismissPopupListener(MainActivity activity,
                         PopupWindow popup) {
      this.activity = activity;
      this.popup = popup;
    }

    final MainActivity activity;
    final PopupWindow popup;

    @Override
    public void onClick(View view) {
      popup.dismiss();
    }

  }
