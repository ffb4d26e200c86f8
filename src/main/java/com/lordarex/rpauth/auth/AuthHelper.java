package com.lordarex.rpauth.auth;

/**
 * Holds the callback of an auth step.
 */
public class AuthHelper {

  public interface AuthCallback {
    void onAuthSuccess();

    void onAuthFailure();
  }
}
