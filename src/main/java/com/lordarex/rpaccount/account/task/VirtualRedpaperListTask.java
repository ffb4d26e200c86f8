/*
 * Requests the timed red packets with GetVirtualRedpapersParams and parses the JSON into a
 * VirtualRedpaperList, in the server's start order.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.GetVirtualRedpapersParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

/**
 * Loads the timed red packets (a VirtualRedpaperList).
 */
public abstract class VirtualRedpaperListTask
    extends HttpTask<GetVirtualRedpapersParams, VirtualRedpaperList> {

  public VirtualRedpaperListTask() {
    // The diamond infers the parser's type from VirtualRedpaperList.
    super(GetVirtualRedpapersParams.class, new JsonParser<>(VirtualRedpaperList.class));
  }
}
