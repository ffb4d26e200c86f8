package com.lordarex.libnews.listener;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libnews.response.RPNewsItem;

/**
 * Hears a news list's rows: a row shown on screen, and a row tapped.
 */
public interface NewsItemListener {

  void onNewsItemExposed(View view, MartianActivity activity, RPNewsItem item, int position);

  void onNewsItemClick(View view, MartianActivity activity, RPNewsItem item, boolean readBefore,
      int position);
}
