/*
 * Stand-in for an outside SDK's (obfuscated) JSON parser: a(json, type) reads the JSON into an
 * object of that type, by field name.
 */
package com.b.a;

import com.google.gson.Gson;

public class k {

  public <T> T a(String json, Class<T> type) {
    return new Gson().fromJson(json, type);
  }
}
