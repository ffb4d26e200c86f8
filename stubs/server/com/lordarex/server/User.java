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
}
