/*
 * Pairs the channels request parameters with a JSON parser for an RPChannel array; callers
 * subclass it anonymously to handle the result, as NewsMainModel does.
 */
package com.lordarex.libnews.task;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.libnews.request.NewsChannelsParams;
import com.lordarex.libnews.response.RPChannel;

/**
 * Loads the user's news channels (an RPChannel[]).
 */
public abstract class NewsChannelsTask extends HttpTask<NewsChannelsParams, RPChannel[]> {

  public NewsChannelsTask() {
    super(NewsChannelsParams.class, new JsonParser<>(RPChannel[].class));
  }
}
