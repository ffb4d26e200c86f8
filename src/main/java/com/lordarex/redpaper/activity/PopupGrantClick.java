/*
 * Click listener that asks the card list screen to activate the card whose id it holds, then
 * closes its popup window, in that order.
 */
package com.lordarex.redpaper.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupGrantClick implements View.OnClickListener {

    final WXVirtualAllRedpaperCardListActivity activity;
    final Long cardId;
    final PopupWindow window;

    PopupGrantClick(WXVirtualAllRedpaperCardListActivity activity, Long cardId, PopupWindow window) {
        this.activity = activity;
        this.cardId = cardId;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.activateCard(cardId);
        window.dismiss();
    }
}
