/*
 * Fetches one timed red packet with its current state via MTGetVirtualRedpaperParams, parsed into
 * a VirtualRedpaper.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MTGetVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * Loads one timed red packet with its current state (get_virtual_redpaper.do).
 */
public abstract class GetVirtualRedpaperTask
    extends HttpTask<MTGetVirtualRedpaperParams, VirtualRedpaper> {

  public GetVirtualRedpaperTask() {
    // No activity is taken here; the constructor needs only the params class and the parser.
    super(MTGetVirtualRedpaperParams.class, new JsonParser<VirtualRedpaper>(VirtualRedpaper.class));
  }
}
