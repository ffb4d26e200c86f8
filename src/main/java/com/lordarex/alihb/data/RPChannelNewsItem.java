package com.lordarex.alihb.data;

import com.lordarex.libnews.response.RPNewsItem;

/**
 * A pushed news item: its channel, the article and the notification title.
 */
public class RPChannelNewsItem {

  private int channelId;
  private String title;
  private RPNewsItem newsItem;

  public int getChannelId() {
    return channelId;
  }

  public String getTitle() {
    return title;
  }

  public RPNewsItem getNewsItem() {
    return newsItem;
  }
}
