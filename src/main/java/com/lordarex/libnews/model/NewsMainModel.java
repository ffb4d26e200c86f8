/*
 * Builds a channels task, sets the uid only for a logged-in user, runs it, and hands the parsed
 * channel array to the callback as a list.
 */
package com.lordarex.libnews.model;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libnews.base.BaseModel;
import com.lordarex.libnews.response.RPChannel;
import com.lordarex.libnews.task.NewsChannelsTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the user's news channels from the server.
 */
public class NewsMainModel implements BaseModel {

  /** uid -1 (logged out) asks for the channels everyone gets. */
  public void loadChannels(Long uid, final Callback<List<RPChannel>> callback) {
    NewsChannelsTask task = new NewsChannelsTask() {
      @Override
      public void onDataReceived(Object data) {
        // The array is copied into an ArrayList because Arrays.asList alone gives a fixed-size
        // list.
        callback.onLoaded(new ArrayList<>(Arrays.asList((RPChannel[]) data)));
      }

      @Override
      protected void onResultError(CommResultError error) {
        callback.onError(error.toString());
      }
    };
    // A null, zero or negative uid leaves the parameter unset.
    if (uid != null && uid > 0) {
      task.getParams().setUid(uid);
    }
    task.executeParallel();
  }
}
