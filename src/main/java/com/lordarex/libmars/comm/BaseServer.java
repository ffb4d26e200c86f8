package com.lordarex.libmars.comm;

/**
 * A server descriptor: the base that params paths are appended to.
 */
public abstract class BaseServer {

  public abstract String getBaseUrl();
}
