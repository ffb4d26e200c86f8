package com.lordarex.libnews.base;

/**
 * A news model: it loads data from the server and hands it to the presenter through a
 * {@link Callback}. Models are built by reflection, so they need a public no-arg constructor.
 */
public interface BaseModel {

  /** Receives the data a model loaded, or the error message, on the UI thread. */
  interface Callback<T> {
    void onLoaded(T data);

    void onError(String message);
  }
}
