/*
 * Describes the request for one news item on the account server; the three fields marked
 * RequestParam carry the uid, the news id and the channel id.
 */
package com.lordarex.libnews.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * Asks for one news item; the uid tells whether the user read it before.
 */
public class NewsItemParams extends MTHttpGetParams {

  @RequestParam
  private Long uid;

  @RequestParam
  private String newsId;

  /**
   * Boxed, so a channel id that was never set stays null even though setChannelId takes a plain
   * int.
   */
  @RequestParam
  private Integer channelId;

  public NewsItemParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/news/get_news_item.do";
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public void setNewsId(String newsId) {
    this.newsId = newsId;
  }

  public void setChannelId(int channelId) {
    this.channelId = channelId;
  }
}
