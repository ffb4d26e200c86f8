package com.lordarex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * App tasks and ads: the task configs and ad lists (app-task lists from the seed), the app's
 * options, the report URLs of the tasks (recorded), coins for a tried app (once per user and app)
 * and VIP bought with coins.
 */
public final class AppTaskApi {

  /** Answer code when the coins do not cover the VIP price. */
  public static final int NOT_ENOUGH_COINS = 3001;

  private final JsonObject seed;
  private final List<String> reports = new ArrayList<>();
  private final Set<String> coinedApps = new HashSet<>();

  private AppTaskApi(JsonObject seed) {
    this.seed = seed;
  }

  static void register(BackendServer server) {
    AppTaskApi api = new AppTaskApi(server.seed().getAsJsonObject("appTasks"));
    server.addArea(api);
    JsonObject lists = api.seed.getAsJsonObject("lists");
    server.plain("/redpaper/ads/wxoptions.txt", (query, user) -> api.seed.get("options"));
    server.plain("/redpaper/ads/web_loader.txt", (query, user) -> api.seed.get("webLoader"));
    server.plain("/alihb/configs/rpapps.txt", (query, user) -> lists.get("colourEggs"));
    server.plain("/alihb/configs/rpapps_null.txt", (query, user) -> new JsonObject());
    server.plain("/alihb/configs/apptasks.txt", (query, user) -> lists.get("coinTasks"));
    server.plain("/alihb/configs/audit/miapptasks.txt", (query, user) -> lists.get("coinTasks"));
    server.open("/redpaper/dv/get_header_ads.do", (query, user) -> lists.get("headerAds"));
    server.open("/redpaper/dv/get_banner_ads.do", (query, user) -> lists.get("bannerAds"));
    server.open("/redpaper/dv/get_feed_ads_list.do", (query, user) -> lists.get("feedAds"));
    server.open("/redpaper/dv/get_tuia_share_ads.do", (query, user) -> lists.get("shareAds"));
    server.open("/redpaper/dv/get_sm_native_ads.do", (query, user) -> api.nativeAds());
    server.open("/redpaper/dv/get_splash_ads.do", (query, user) -> lists.get("splashAds"));
    server.open("/redpaper/dv/get_webpage_ads.do", (query, user) -> api.seed.get("webpageAds"));
    server.open("/report", (query, user) -> api.report(query.get("event") + ":" + query.get("task")));
    server.auth("/incr_coins_by_apptask.do", (query, user) -> api.coinApp(user, query.get("packageName")));
    server.auth("/open_vip_with_coins.do", (query, user) -> api.openVip(user));
  }

  /** The report URLs received so far, as "event:task". */
  public synchronized List<String> reports() {
    return new ArrayList<>(reports);
  }

  private synchronized Object report(String event) {
    reports.add(event);
    return null;
  }

  /**
   * The native ads, with the first one's report URLs on top: the ad that fills an ad placeholder
   * of a list, whose impression and click the app reports.
   */
  private JsonObject nativeAds() {
    JsonObject list = seed.getAsJsonObject("lists").getAsJsonObject("nativeAds").deepCopy();
    JsonObject picked = list.getAsJsonArray("apps").get(0).getAsJsonObject();
    list.add("exposeReportUrls", picked.get("exposeReportUrls"));
    list.add("clickReportUrls", picked.get("clickReportUrls"));
    return list;
  }

  /** Credits the coins of a task app of the coin list, once per user and app. */
  private synchronized Account coinApp(User user, String packageName) {
    boolean listed = false;
    for (JsonElement app : seed.getAsJsonObject("lists").getAsJsonObject("coinTasks")
        .getAsJsonArray("apps")) {
      listed |= app.getAsJsonObject().get("packageName").getAsString().equals(packageName);
    }
    if (!listed) {
      throw new ApiError(3002, "没有这个应用任务");
    }
    if (!coinedApps.add(user.uid + "/" + packageName)) {
      throw new ApiError(3003, "这个应用的金币已经领过了");
    }
    user.account.coins += seed.get("coinsPerAppTask").getAsInt();
    return user.account;
  }

  /** VIP for the configured days, paid with the coins the options name. */
  private synchronized Account openVip(User user) {
    int price = seed.getAsJsonObject("options").get("vipCoins").getAsInt();
    if (user.account.coins < price) {
      throw new ApiError(NOT_ENOUGH_COINS, "金币不足");
    }
    long now = System.currentTimeMillis();
    Account account = user.account;
    account.coins -= price;
    if (account.isVip != 1 || account.deadline == null || account.deadline < now) {
      account.vip_start_time = now;
      account.deadline = now;
    }
    account.isVip = 1;
    account.deadline += seed.get("vipDays").getAsLong() * 24 * 3600 * 1000;
    return account;
  }
}
