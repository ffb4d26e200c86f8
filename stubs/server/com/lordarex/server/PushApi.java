package com.lordarex.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Push tokens: the Baidu channel id and the Xiaomi regId of each user's device, the latest binding
 * kept.
 */
public final class PushApi {

  private final Map<Long, String> baiduTokens = new HashMap<>();
  private final Map<Long, String> miTokens = new HashMap<>();

  static void register(BackendServer server) {
    PushApi api = new PushApi();
    server.addArea(api);
    server.auth("/bind_bdpush.do", (query, user) -> api.bind(api.baiduTokens, user, query.get("channelId")));
    server.auth("/bind_mipush.do", (query, user) -> api.bind(api.miTokens, user, query.get("regId")));
  }

  public synchronized String baiduToken(long uid) {
    return baiduTokens.get(uid);
  }

  public synchronized String miToken(long uid) {
    return miTokens.get(uid);
  }

  private synchronized Object bind(Map<Long, String> tokens, User user, String token) {
    if (token == null || token.isEmpty()) {
      throw new ApiError(3100, "推送token为空");
    }
    tokens.put(user.uid, token);
    return new LinkedHashMap<String, Object>();
  }
}
