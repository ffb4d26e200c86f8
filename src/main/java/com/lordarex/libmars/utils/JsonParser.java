package com.lordarex.libmars.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.JsonUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Reads the server's answer {"code":0,"msg":"","data":...}: the data as T, or a CommResultError
 * when the code is not 0.
 */
public class JsonParser<T> {

  /** Marks a field that the answer's JSON fills under the field's own name. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.FIELD)
  public @interface Key {
  }

  private final Class<T> type;

  public JsonParser(Class<T> type) {
    this.type = type;
  }

  /** Returns a T, or a CommResultError. */
  public Object parse(String content) {
    JsonObject answer;
    try {
      answer = com.google.gson.JsonParser.parseString(content).getAsJsonObject();
    } catch (RuntimeException e) {
      return new CommResultError(-1, "数据解析失败");
    }
    int code = answer.has("code") ? answer.get("code").getAsInt() : -1;
    if (code != 0) {
      JsonElement msg = answer.get("msg");
      return new CommResultError(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
    }
    return JsonUtils.getInstance().getGson().fromJson(answer.get("data"), type);
  }
}
