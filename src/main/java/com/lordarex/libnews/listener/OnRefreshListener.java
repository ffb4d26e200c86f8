package com.lordarex.libnews.listener;

/**
 * Hears the pull at the top of a news list that asks for a fresh first page.
 */
public interface OnRefreshListener {

  void onRefresh();
}
