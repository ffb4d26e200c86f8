/*
 * Holds one shared Gson, built once when the class loads, that maps Date to and from a JSON number
 * of epoch milliseconds; callers parse through fromJson or take the Gson itself.
 */
package com.lordarex.libcomm.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * The shared Gson: JSON keys are the Java field names; dates are epoch ms.
 */
public class JsonUtils {

  private static final JsonUtils instance = new JsonUtils();

  /**
   * Reading takes the JSON value as a long, so 86400000 becomes one day after the epoch; writing
   * emits getTime() as a number.
   */
  private final Gson gson = new GsonBuilder()
      .registerTypeAdapter(Date.class,
          (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
      .registerTypeAdapter(Date.class,
          (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
      .create();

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
