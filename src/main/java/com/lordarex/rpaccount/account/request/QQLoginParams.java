/*
 * Holds the QQ login fields that are sent as request parameters to /qq_login.do on the account
 * server. Each field is filled through its own setter before the request runs. Any field that is
 * never set stays null.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * The QQ login: the QQ credentials and the QQ profile. The server finds or creates the user of
 * this openid.
 */
public class QQLoginParams extends MTHttpGetParams {

  @RequestParam
  private String qq_openid;
  @RequestParam
  private String qq_access_token;
  @RequestParam
  private String qq_pf;
  @RequestParam
  private String nickname;
  @RequestParam
  private String header;
  /** "男" or "女" as QQ gives it. */
  @RequestParam
  private String qq_gender;
  @RequestParam
  private String province;
  @RequestParam
  private String city;
  @RequestParam
  private String country;

  public QQLoginParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/qq_login.do";
  }

  /**
   * The openid and access token identify the QQ account. The remaining fields carry its profile.
   */
  public void setQq_openid(String qq_openid) {
    this.qq_openid = qq_openid;
  }

  public void setQq_access_token(String qq_access_token) {
    this.qq_access_token = qq_access_token;
  }

  public void setQq_pf(String qq_pf) {
    this.qq_pf = qq_pf;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  /**
   * This setter is named setQQGender, unlike the field-style names of the other setters, so
   * callers must use exactly this name.
   */
  public void setQQGender(String qq_gender) {
    this.qq_gender = qq_gender;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }
}
