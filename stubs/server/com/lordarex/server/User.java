package com.lordarex.server;

/**
 * A user of the backend replacement with its login token and account.
 */
public class User {

  public long uid;
  public String token;
  public String nickname;
  public String header;
  public Account account;
  /** 'M', 'F' or 'O'. */
  public String gender = "O";
  public String qq_openid;
  public String province;
  public String city;
  public String country;
  /** The uid whose invite code this user typed at the first login. */
  public Long inviter;
  /** The sign-in identity ("qq:openid" or "wx:code"); not sent to the app. */
  public transient String identity;
}
