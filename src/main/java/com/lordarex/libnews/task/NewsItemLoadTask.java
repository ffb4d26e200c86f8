/*
 * Pairs NewsItemParams with a JSON parser for a single RPNewsItem; being abstract, it is used
 * through a subclass.
 */
package com.lordarex.libnews.task;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.libnews.request.NewsItemParams;
import com.lordarex.libnews.response.RPNewsItem;

/**
 * Loads one news item (an RPNewsItem).
 */
public abstract class NewsItemLoadTask extends HttpTask<NewsItemParams, RPNewsItem> {

  public NewsItemLoadTask() {
    super(NewsItemParams.class, new JsonParser<>(RPNewsItem.class));
  }
}
