package com.lordarex.server;

/**
 * A failure answer {@code {"code":N,"msg":"..."}} that the app turns into CommResultError(code, msg).
 */
public class ApiError extends RuntimeException {

  /** uid/token missing or not matching a user. */
  public static final int NOT_LOGGED_IN = 1;
  /** No endpoint at the path. */
  public static final int UNKNOWN_PATH = 404;
  /** An endpoint broke. */
  public static final int SERVER_ERROR = 500;

  private final int code;

  public ApiError(int code, String msg) {
    super(msg);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
