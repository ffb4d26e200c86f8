package com.lordarex.libnews.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * Asks for a page (from 0) of a channel's news; the seed orders the page, the uid marks what the
 * user read before.
 */
public class NewsListParams extends MTHttpGetParams {

  @RequestParam
  private Long uid;

  @RequestParam
  private Integer channelId;

  @RequestParam
  private Integer seed;

  @RequestParam
  private Integer page;

  public NewsListParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/news/get_news_list.do";
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public void setChannelId(int channelId) {
    this.channelId = channelId;
  }

  public void setSeed(int seed) {
    this.seed = seed;
  }

  public void setPage(int page) {
    this.page = page;
  }
}
