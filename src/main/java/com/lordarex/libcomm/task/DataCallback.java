package com.lordarex.libcomm.task;

import com.lordarex.libcomm.result.CommResultError;

/**
 * Hooks of a request whose result comes back to a caller.
 */
public interface DataCallback<T> {

  /** Returns true when the data was consumed and onDataReceived is not to follow. */
  boolean onPreDataRecieved(T data);

  void onDataReceived(T data);

  void onResultError(CommResultError error);

  void onLoading(boolean loading);
}
