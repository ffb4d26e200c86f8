package com.lordarex.libcomm.utils;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

/**
 * Synchronous GET against the one configured server. A relative path is appended to the server
 * root; an absolute URL keeps its path and query and takes the server's scheme, host and port.
 */
public class HttpUtils {

  private static String serverUrl = "http://127.0.0.1:8080";

  public static void setServerUrl(String url) {
    serverUrl = url;
  }

  public static String toServerUrl(String url) {
    URI root = URI.create(serverUrl);
    URI target = URI.create(url);
    String path = target.getRawPath() == null ? "" : target.getRawPath();
    if (!target.isAbsolute() && !path.startsWith("/")) {
      path = "/" + path;
    }
    String query = target.getRawQuery() == null ? "" : "?" + target.getRawQuery();
    String base = root.getScheme() + "://" + root.getRawAuthority();
    String rootPath = root.getRawPath() == null ? "" : root.getRawPath();
    if (rootPath.endsWith("/")) {
      rootPath = rootPath.substring(0, rootPath.length() - 1);
    }
    return base + (target.isAbsolute() ? "" : rootPath) + path + query;
  }

  /**
   * Returns the body; a status other than 200 is an IOException. Each answer's Date header sets
   * the server time difference.
   */
  public static String get(String url, Map<String, String> headers) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(toServerUrl(url)).openConnection();
    conn.setConnectTimeout(10000);
    conn.setReadTimeout(15000);
    if (headers != null) {
      for (Map.Entry<String, String> header : headers.entrySet()) {
        conn.setRequestProperty(header.getKey(), header.getValue());
      }
    }
    try {
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + conn.getResponseCode());
      }
      long date = conn.getDate();
      if (date > 0) {
        MTHttpGetParams.diffServerTime = date - System.currentTimeMillis();
      }
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      in.close();
      return out.toString("UTF-8");
    } finally {
      conn.disconnect();
    }
  }
}
