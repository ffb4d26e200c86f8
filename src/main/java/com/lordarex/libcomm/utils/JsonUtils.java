package com.lordarex.libcomm.utils;

import com.google.gson.Gson;

/**
 * The shared Gson: JSON keys are the Java field names.
 */
public class JsonUtils {

  private static final JsonUtils instance = new JsonUtils();

  private final Gson gson = new Gson();

  public static JsonUtils getInstance() {
    return instance;
  }

  public <T> T fromJson(String json, Class<T> type) {
    return gson.fromJson(json, type);
  }

  public Gson getGson() {
    return gson;
  }
}
