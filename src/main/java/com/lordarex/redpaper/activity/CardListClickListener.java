package com.lordarex.redpaper.activity;

import android.view.View;

class CardListClickListener implements View.OnClickListener {
    
    final WXVirtualAllRedpaperCardListActivity activity;

    CardListClickListener(WXVirtualAllRedpaperCardListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
      // Any click reloads the card list.
      activity.loadCards();
    }
  }
