package com.lordarex.libmars.comm.request;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.BaseServer;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * GET params: the server's base URL, the request path and each {@link RequestParam} field as a
 * query key under its field name. Null fields are left out.
 */
public abstract class MTHttpGetParams {

  /** Server time minus local time in ms, set from each answer of the server. */
  public static long diffServerTime = 0;

  private final BaseServer server;

  public MTHttpGetParams(BaseServer server) {
    this.server = server;
  }

  public abstract String getRequestMethod();

  public String toUrl() {
    String base = server.getBaseUrl();
    String path = getRequestMethod();
    if (base.endsWith("/") && path.startsWith("/")) {
      path = path.substring(1);
    } else if (!base.endsWith("/") && !path.startsWith("/")) {
      path = "/" + path;
    }
    StringBuilder url = new StringBuilder(base).append(path);
    char sep = '?';
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (!field.isAnnotationPresent(RequestParam.class)) {
          continue;
        }
        field.setAccessible(true);
        Object value;
        try {
          value = field.get(this);
        } catch (IllegalAccessException e) {
          continue;
        }
        if (value == null) {
          continue;
        }
        if (value instanceof Date) {
          value = ((Date) value).getTime();
        }
        url.append(sep).append(field.getName()).append('=').append(encode(value.toString()));
        sep = '&';
      }
    }
    return url.toString();
  }

  private static String encode(String value) {
    try {
      return java.net.URLEncoder.encode(value, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      return value;
    }
  }
}
