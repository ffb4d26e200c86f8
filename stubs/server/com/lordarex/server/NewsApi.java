package com.lordarex.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * News: the channels, a channel's news a page at a time (in an order the request's seed varies),
 * one item, the articles as HTML pages, and the read reward. A reading announced by
 * pre_finish_news_reading.do is credited by confirm_finish_news_reading.do once per user and
 * article (the article's money to the balance, or its coins); from then on the article reads as
 * readBefore for that user and gets no second reward.
 */
public final class NewsApi {

  static final int BAD_REQUEST = 400;
  static final int NO_NEWS = 4004;
  /** The reading was not announced before its confirm. */
  static final int NOT_READING = 4001;
  /** The user already got the article's reward. */
  static final int REWARDED_BEFORE = 4002;

  private static final String PAGES = "/news/page/";

  /** An article as the seed names its fields; the reward is money in fen or coins. */
  static final class Article {
    String newsId;
    int channelId;
    String title;
    String summary;
    String author;
    long postTime;
    List<String> imageUrls;
    String content;
    int money;
    int coins;
  }

  private final BackendServer server;
  private final JsonObject seed;
  private final Map<String, Article> articles = new HashMap<>();
  private final List<Article> ordered;
  private final Set<String> announced = new HashSet<>();
  private final Set<String> rewarded = new HashSet<>();

  private NewsApi(BackendServer server) {
    this.server = server;
    this.seed = server.seed().getAsJsonObject("news");
    ordered = BackendServer.GSON.fromJson(seed.get("articles"),
        new TypeToken<List<Article>>() {}.getType());
    ordered.sort((a, b) -> Long.compare(b.postTime, a.postTime));
    for (Article article : ordered) {
      articles.put(article.newsId, article);
    }
  }

  static void register(BackendServer server) {
    NewsApi api = new NewsApi(server);
    server.addArea(api);
    server.open("/news/get_channels.do", (q, user) -> api.seed.get("channels"));
    server.open("/news/get_news_list.do", (q, user) -> api.list(q));
    server.open("/news/get_news_item.do", (q, user) -> api.item(api.article(q), reader(server, q)));
    server.auth("/pre_finish_news_reading.do", (q, user) -> api.preFinish(api.article(q), q, user));
    server.auth("/confirm_finish_news_reading.do", (q, user) -> api.confirm(api.article(q), q, user));
    server.pages(PAGES, api::page);
  }

  /** Whether the user announced a reading of the article that is not yet credited. */
  public synchronized boolean isReading(long uid, String newsId) {
    return announced.contains(uid + ":" + newsId);
  }

  /** Whether the user got the reward of the article. */
  public synchronized boolean isRewarded(long uid, String newsId) {
    return rewarded.contains(uid + ":" + newsId);
  }

  /** The user of the uid the news calls send (no token: they only mark what was read). */
  private static User reader(BackendServer server, Map<String, String> q) {
    try {
      return q.get("uid") == null ? null : server.users().find(Long.parseLong(q.get("uid")));
    } catch (NumberFormatException e) {
      throw new ApiError(BAD_REQUEST, "uid有误");
    }
  }

  /**
   * Page `page` (from 0) of the channel's news: newest first, turned by the seed so that each
   * refresh starts elsewhere; the same seed gives the same order for the following pages.
   */
  private Object list(Map<String, String> q) {
    int channelId = intParam(q, "channelId", -1);
    List<Article> channel = new ArrayList<>();
    for (Article article : ordered) {
      if (article.channelId == channelId) {
        channel.add(article);
      }
    }
    if (channel.isEmpty()) {
      throw new ApiError(NO_NEWS, "频道不存在");
    }
    Collections.rotate(channel, -Math.floorMod(intParam(q, "seed", 0), channel.size()));
    int size = seed.get("pageSize").getAsInt();
    int from = Math.min(intParam(q, "page", 0) * size, channel.size());
    User user = reader(server, q);
    List<JsonObject> items = new ArrayList<>();
    for (Article article : channel.subList(from, Math.min(from + size, channel.size()))) {
      items.add(item(article, user));
    }
    return Collections.singletonMap("newsItems", items);
  }

  private Article article(Map<String, String> q) {
    Article article = q.get("newsId") == null ? null : articles.get(q.get("newsId"));
    if (article == null) {
      throw new ApiError(NO_NEWS, "资讯不存在");
    }
    return article;
  }

  /**
   * The app's RPNewsItem: the article, its pictures (none for an article without), its page and
   * keys, and whether the user read it.
   */
  private JsonObject item(Article article, User user) {
    JsonObject item = new JsonObject();
    item.addProperty("newsId", article.newsId);
    item.addProperty("title", article.title);
    item.addProperty("summary", article.summary);
    item.addProperty("author", article.author);
    item.addProperty("postTime", article.postTime);
    if (article.imageUrls != null) {
      item.add("imageUrls", BackendServer.GSON.toJsonTree(article.imageUrls));
    }
    item.addProperty("contentUrl", server.getUrl() + PAGES + article.newsId + ".html");
    item.addProperty("ukey", ukey(article));
    item.addProperty("tkey", md5(article.title));
    item.addProperty("readBefore", user != null && isRewarded(user.uid, article.newsId));
    return item;
  }

  /** Announces the reading and answers the reward it will bring. */
  private synchronized Object preFinish(Article article, Map<String, String> q, User user) {
    checkKeys(article, q);
    String key = user.uid + ":" + article.newsId;
    if (rewarded.contains(key)) {
      throw new ApiError(REWARDED_BEFORE, "已领取过该文章的阅读奖励");
    }
    announced.add(key);
    return reward(article);
  }

  /** Credits the announced reading's reward, once. */
  private synchronized Object confirm(Article article, Map<String, String> q, User user) {
    checkKeys(article, q);
    String key = user.uid + ":" + article.newsId;
    if (rewarded.contains(key)) {
      throw new ApiError(REWARDED_BEFORE, "已领取过该文章的阅读奖励");
    }
    if (!announced.remove(key)) {
      throw new ApiError(NOT_READING, "请先阅读文章");
    }
    rewarded.add(key);
    if (article.money > 0) {
      user.addMoney(article.money, "阅读奖励");
    } else {
      synchronized (user) {
        user.account.coins += article.coins;
      }
    }
    return reward(article);
  }

  /** The app's MartianGrabCoins. */
  private static Map<String, Integer> reward(Article article) {
    Map<String, Integer> reward = new HashMap<>();
    reward.put("money", article.money);
    reward.put("coins", article.money > 0 ? 0 : article.coins);
    return reward;
  }

  private static void checkKeys(Article article, Map<String, String> q) {
    if (!ukey(article).equals(q.get("ukey")) || !md5(article.title).equals(q.get("tkey"))) {
      throw new ApiError(BAD_REQUEST, "文章校验失败");
    }
  }

  /** The article as a plain HTML page. */
  private void page(HttpExchange exchange) throws IOException {
    String name = exchange.getRequestURI().getPath().substring(PAGES.length());
    Article article = articles.get(name.replaceFirst("\\.html$", ""));
    int status = article == null ? 404 : 200;
    String html = article == null ? "<html><body>资讯不存在</body></html>"
        : "<html><head><meta charset=\"utf-8\"><title>" + escape(article.title) + "</title></head>"
            + "<body><h1>" + escape(article.title) + "</h1><p>" + escape(article.author) + "</p>"
            + "<p>" + escape(article.content) + "</p></body></html>";
    byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String ukey(Article article) {
    return md5(PAGES + article.newsId + ".html");
  }

  private static String md5(String text) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String escape(String text) {
    return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  private static int intParam(Map<String, String> q, String key, int missing) {
    try {
      return q.get(key) == null ? missing : Integer.parseInt(q.get(key));
    } catch (NumberFormatException e) {
      throw new ApiError(BAD_REQUEST, key + "有误");
    }
  }
}
