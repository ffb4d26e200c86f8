/*
 * Stand-in for the app maker's QQ SDK wrapper: the credentials a QQ login gives. The QQAPIInstance
 * stand-in fills them with a fixed test identity.
 */
package com.lordarex.libqq;

public class QQAuth {

  public String openid;
  public String access_token;
  public String pf;
}
