package com.lordarex.libnews.response;

import java.util.List;

/**
 * A page of a channel's news.
 */
public class RPNewsItemList {

  private List<RPNewsItem> newsItems;

  public List<RPNewsItem> getNewsItems() {
    return newsItems;
  }
}
