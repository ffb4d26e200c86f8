package com.lordarex.libnews.task;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.libnews.request.NewsListParams;
import com.lordarex.libnews.response.RPNewsItemList;

/**
 * Loads a page of a channel's news (an RPNewsItemList).
 */
public abstract class NewsListTask extends HttpTask<NewsListParams, RPNewsItemList> {

  public NewsListTask() {
    super(NewsListParams.class, new JsonParser<>(RPNewsItemList.class));
  }
}
