package com.lordarex.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The new-user red packet and the rank lists. A user whose account has fresh_redpaper 1 grabs the
 * packet once: a random amount in the seed's range goes to the balance, the flag clears, and the
 * grab is recorded (vrid 0) with the user's grabs and on the new users' list. The day, week and
 * total rank lists sum each user's recorded grabs since local midnight, since Monday, and ever.
 */
public final class FreshRankApi {

  static final int ALREADY_GRABBED = 2010;
  static final int RANK_SIZE = 20;

  private final BackendServer server;
  private final int minMoney;
  private final int maxMoney;
  private final List<RedpaperApi.Grab> freshGrabs = new ArrayList<>();
  private final Random random = new Random();

  private FreshRankApi(BackendServer server) {
    this.server = server;
    JsonObject config = server.seed().getAsJsonObject("freshRedpaper");
    minMoney = config.get("minMoney").getAsInt();
    maxMoney = config.get("maxMoney").getAsInt();
  }

  static void register(BackendServer server) {
    FreshRankApi api = new FreshRankApi(server);
    server.addArea(api);
    server.auth("/grab_fresh_redpaper.do", (q, user) -> api.grabFresh(user));
    server.open("/get_fresh_grab_users.do", (q, user) ->
        api.freshGrabUsers(Integer.parseInt(q.getOrDefault("page", "0"))));
    server.open("/get_day_rank.do", (q, user) ->
        api.rank("rankUsers", user, startOfDay()));
    server.open("/get_weekly_rank.do", (q, user) ->
        api.rank("weeklyRankUsers", user, startOfWeek()));
    server.open("/get_total_rank.do", (q, user) -> api.rank("rankUsers", user, 0));
  }

  /** The new users' grabs, oldest first. */
  public synchronized List<RedpaperApi.Grab> freshGrabs() {
    return new ArrayList<>(freshGrabs);
  }

  private synchronized RedpaperApi.Grab grabFresh(User user) {
    if (user.account.fresh_redpaper != 1) {
      throw new ApiError(ALREADY_GRABBED, "你已经领过新手红包了");
    }
    int money = minMoney + random.nextInt(maxMoney - minMoney + 1);
    user.account.fresh_redpaper = 0;
    user.addMoney(money, "新手红包");
    RedpaperApi.Grab grab = new RedpaperApi.Grab();
    grab.uid = user.uid;
    grab.nickname = user.nickname;
    grab.header = user.header;
    grab.money = money;
    grab.grabbed_time = System.currentTimeMillis();
    user.grabs.add(grab);
    freshGrabs.add(grab);
    return grab;
  }

  /** Ten grabs a page, newest first, and how many new users grabbed (GrabFreshUserList). */
  private synchronized Object freshGrabUsers(int page) {
    List<RedpaperApi.Grab> newest = new ArrayList<>(freshGrabs);
    Collections.reverse(newest);
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("grabUsers",
        newest.subList(Math.min(page * 10, newest.size()), Math.min(page * 10 + 10, newest.size())));
    answer.put("total", newest.size());
    return answer;
  }

  /**
   * The users with money grabbed since the time (ms), most first, the first RANK_SIZE of them under
   * the key, and the caller's place among all of them (0 when not on the list or not logged in).
   */
  private Object rank(String key, User caller, long since) {
    List<Map<String, Object>> ranked = new ArrayList<>();
    for (User user : server.users().all()) {
      int money = 0;
      for (RedpaperApi.Grab grab : user.grabs) {
        if (grab.grabbed_time != null && grab.grabbed_time >= since) {
          money += grab.money;
        }
      }
      if (money > 0) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", user.uid);
        row.put("nickname", user.nickname);
        row.put("header", user.header);
        row.put("money", money);
        ranked.add(row);
      }
    }
    ranked.sort((a, b) -> Integer.compare((Integer) b.get("money"), (Integer) a.get("money")));
    int rank = 0;
    for (int i = 0; caller != null && i < ranked.size(); i++) {
      if (((Long) ranked.get(i).get("uid")) == caller.uid) {
        rank = i + 1;
      }
    }
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put(key, ranked.subList(0, Math.min(RANK_SIZE, ranked.size())));
    answer.put("rank", rank);
    return answer;
  }

  /** Local midnight today. */
  private static long startOfDay() {
    Calendar start = Calendar.getInstance();
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);
    return start.getTimeInMillis();
  }

  /** Local midnight of this week's Monday. */
  private static long startOfWeek() {
    Calendar start = Calendar.getInstance();
    start.setTimeInMillis(startOfDay());
    // Days back to Monday: Monday 0 ... Sunday 6.
    start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
    return start.getTimeInMillis();
  }
}
