package com.lordarex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement of the app's backend: an HTTP server on 127.0.0.1 answering GETs from state in
 * memory, seeded from {@link #SEED}. Each area class registers its endpoints by path; an answer is
 * {@code {"code":0,"msg":"","data":...}}, a failure {@code {"code":N,"msg":"..."}}, a plain
 * endpoint (config .txt files) answers its JSON alone. Requests are handled one at a time; the
 * JDK server sends the Date header the app reads server time from.
 */
public class BackendServer {

  /** The seed file, relative to the working directory (the project root). */
  public static final String SEED = "stubs/server/seed.json";

  static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private final HttpServer http;
  private final Map<String, Route> routes = new HashMap<>();
  private final JsonObject seed;
  private final Users users;
  private final Map<Class<?>, Object> areas = new HashMap<>();

  private BackendServer(int port) throws IOException {
    try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
      seed = JsonParser.parseReader(in).getAsJsonObject();
    }
    List<User> seedUsers = GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType());
    users = new Users(seedUsers);
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
  }

  /** Starts a server with the seed state on this port (0 = a free one). */
  public static BackendServer start(int port) throws IOException {
    BackendServer server = new BackendServer(port);
    AccountApi.register(server);
    WalletApi.register(server);
    RedpaperApi.register(server);
    AppTaskApi.register(server);
    AppwallApi.register(server);
    AlipayRedpaperApi.register(server);
    CardsApi.register(server);
    PushApi.register(server);
    NewsApi.register(server);
    FreshRankApi.register(server);
    server.http.start();
    return server;
  }

  public int getPort() {
    return http.getAddress().getPort();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + getPort();
  }

  public void stop() {
    http.stop(0);
  }

  public Users users() {
    return users;
  }

  /** The state of an area (its class), for tests to look into. */
  public <T> T area(Class<T> type) {
    return type.cast(areas.get(type));
  }

  void addArea(Object area) {
    areas.put(area.getClass(), area);
  }

  /** The seed file's JSON; areas read their own section from it. */
  public JsonObject seed() {
    return seed;
  }

  /** An endpoint that needs a caller with a matching uid and token. */
  public void auth(String path, Endpoint endpoint) {
    routes.put(path, new Route(endpoint, true, false));
  }

  /** An endpoint open to anyone; it gets the caller when a valid uid and token came. */
  public void open(String path, Endpoint endpoint) {
    routes.put(path, new Route(endpoint, false, false));
  }

  /** Pages under a path prefix, answered by the area's own handler (HTML rather than JSON). */
  void pages(String prefix, HttpHandler handler) {
    http.createContext(prefix, handler);
  }

  /** A config file served as its plain JSON, without the envelope. */
  public void plain(String path, Endpoint endpoint) {
    routes.put(path, new Route(endpoint, false, true));
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    Route route = routes.get(path);
    String body;
    try {
      if (route == null) {
        throw new ApiError(ApiError.UNKNOWN_PATH, "未知接口: " + path);
      }
      User user = users.find(query.get("uid"), query.get("token"));
      if (route.auth && user == null) {
        throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
      }
      Object data = route.endpoint.handle(query, user);
      if (route.plain) {
        body = GSON.toJson(data);
      } else {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", GSON.toJsonTree(data));
        body = answer.toString();
      }
    } catch (ApiError e) {
      body = error(e.getCode(), e.getMessage());
    } catch (RuntimeException e) {
      body = error(ApiError.SERVER_ERROR, e.toString());
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String error(int code, String msg) {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", code);
    answer.addProperty("msg", msg);
    return answer.toString();
  }

  private static Map<String, String> query(String raw) throws IOException {
    Map<String, String> query = new HashMap<>();
    if (raw == null) {
      return query;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return query;
  }

  private static final class Route {
    final Endpoint endpoint;
    final boolean auth;
    final boolean plain;

    Route(Endpoint endpoint, boolean auth, boolean plain) {
      this.endpoint = endpoint;
      this.auth = auth;
      this.plain = plain;
    }
  }
}
