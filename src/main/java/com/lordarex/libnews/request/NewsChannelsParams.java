/*
 * Describes the request for a user's news channels, sent to the account server's channels path
 * with uid as its one annotated parameter.
 */
package com.lordarex.libnews.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * Asks for the news channels of a user.
 */
public class NewsChannelsParams extends MTHttpGetParams {

  /**
   * Stays null unless setUid is called.
   */
  @RequestParam
  private Long uid;

  public NewsChannelsParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/news/get_channels.do";
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }
}
