package com.lordarex.server;

import com.google.gson.JsonObject;

/**
 * The older red packet screens' lists: the timed red packets of {@link RedpaperApi} by kind (all
 * Alipay ones, those without the VIP see-through ones, company, festival), the header ads above
 * them, the company list's header ads config and the splash web-page ad. Their details grab
 * through RedpaperApi.
 */
public final class AlipayRedpaperApi {

  static void register(BackendServer server) {
    RedpaperApi packets = server.area(RedpaperApi.class);
    JsonObject seed = server.seed().getAsJsonObject("alipayRedpapers");
    server.open("/redpaper/v2/get_redpapers.do", (query, user) ->
        packets.list(packet -> packet.vrtype == 0 || packet.vrtype == 1));
    server.open("/redpaper/v2/get_redpapers_without_toushi.do", (query, user) ->
        packets.list(packet -> (packet.vrtype == 0 || packet.vrtype == 1)
            && packet.numBlur != 1 && packet.numBlur != 4));
    server.open("/redpaper/v2/get_company_redpapers.do", (query, user) ->
        packets.list(packet -> packet.vrtype == 2));
    server.open("/redpaper/v2/get_festival_redpapers.do", (query, user) ->
        packets.list(packet -> packet.vrtype == 4));
    server.open("/redpaper/get_header_ads.do", (query, user) ->
        server.seed().getAsJsonObject("appTasks").getAsJsonObject("lists").get("headerAds"));
    server.plain("/alihb/configs/company_header_ads.txt", (query, user) -> seed.get("companyHeaderAds"));
    server.open("/redpaper/dv/get_splash_webpage_ads.do", (query, user) -> seed.get("splashWebpageAds"));
  }
}
