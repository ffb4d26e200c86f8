/*
 * A ready-made HttpTask that sends MartianGetAllAppwalListParams and parses the JSON answer into a
 * MartianAppwallTaskList for subclasses' result hooks.
 */
package com.lordarex.appwall.task;

import com.lordarex.appwall.request.MartianGetAllAppwalListParams;
import com.lordarex.appwall.response.MartianAppwallTaskList;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;

/**
 * Loads a page of all app-wall tasks (a MartianAppwallTaskList).
 */
public abstract class AppwallRequest
    extends HttpTask<MartianGetAllAppwalListParams, MartianAppwallTaskList> {

  public AppwallRequest() {
    // HttpTask builds the params with newInstance, so MartianGetAllAppwalListParams needs an
    // accessible no-argument constructor or this throws IllegalArgumentException.
    super(MartianGetAllAppwalListParams.class, new JsonParser<>(MartianAppwallTaskList.class));
  }
}
