package com.lordarex.rpaccount.account.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * The WeChat login: the code WeChat gave, and the uid of the user who invited this one (the
 * invite code) when one was typed.
 */
public class WeixinLoginParams extends MTHttpGetParams {

  @RequestParam
  private String wx_code;
  @RequestParam
  private Long inviter;

  public WeixinLoginParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/wx_login.do";
  }

  public void setWx_code(String wx_code) {
    this.wx_code = wx_code;
  }

  public void setInviter(Long inviter) {
    this.inviter = inviter;
  }
}
