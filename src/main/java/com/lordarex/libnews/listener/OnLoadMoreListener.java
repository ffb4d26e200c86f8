package com.lordarex.libnews.listener;

import android.view.View;

/**
 * Hears the end of a news list coming into view; it gets the list's footer.
 */
public interface OnLoadMoreListener {

  void onLoadMore(View loadMoreView);
}
