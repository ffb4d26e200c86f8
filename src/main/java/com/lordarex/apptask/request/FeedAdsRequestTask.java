package com.lordarex.apptask.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.utils.JsonParser;

/**
 * Loads an app-task list (feed ads, header ads, native ads, task configs) from a URL of the server
 * and hands it to onDataReceived on the UI thread, or a CommResultError to onResultError.
 */
public abstract class FeedAdsRequestTask extends HttpTask<FeedAdsRequestTask.Params, AppTaskList> {

  public FeedAdsRequestTask() {
    super(Params.class, new JsonParser<AppTaskList>(AppTaskList.class));
  }

  public void execute(String url) {
    getParams().url = url;
    executeParallel();
  }

  /** The request: the URL that execute names. */
  public static class Params extends MTHttpGetParams {

    String url;

    public Params() {
      super(AccountServer.getInstance());
    }

    @Override
    public String getRequestMethod() {
      return url;
    }

    @Override
    public String toUrl() {
      return url;
    }
  }
}
