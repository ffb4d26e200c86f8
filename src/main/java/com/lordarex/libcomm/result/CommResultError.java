package com.lordarex.libcomm.result;

/**
 * An error answer of the server, or a local failure (code -1). toString() is the readable message.
 */
public class CommResultError {

  private final int errorCode;
  private final String errorMsg;

  public CommResultError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public String toString() {
    return errorMsg;
  }
}
