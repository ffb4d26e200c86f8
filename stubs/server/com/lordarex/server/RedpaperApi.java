package com.lordarex.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Timed red packets: each packet has a start time (seeded relative to the server's start), a pool
 * of money split into a number of grabs, and may be for VIP users only. A user grabs a packet once,
 * at or after its start; the money comes from the pool's remainder and goes to the balance.
 */
public final class RedpaperApi {

  /** A red packet as the seed and the app's VirtualRedpaper name its fields. */
  public static final class Packet {
    public long vrid;
    public int vrtype;
    public String title;
    public String iconUrl;
    public long startOffsetMinutes;
    public int numBlur;
    public String packageName;
    public String downloadUrl;
    public boolean forceInstall;
    /** The pool in fen, and how many grabs share it. */
    public int totalMoney;
    public int count;
    transient long startTime;
    transient int leftMoney;
    transient final List<Grab> grabs = new ArrayList<>();
  }

  /** One user's grab of a packet; the app's RPGrabUser. */
  public static final class Grab {
    public long vrid;
    public long uid;
    public String nickname;
    public String header;
    public int money;
    public Long grabbed_time;
  }

  private final Map<Long, Packet> packets = new LinkedHashMap<>();
  private final Random random = new Random();

  private RedpaperApi(List<Packet> seed, List<User> users) {
    long now = System.currentTimeMillis();
    for (Packet packet : seed) {
      packet.startTime = now + packet.startOffsetMinutes * 60000L;
      packet.leftMoney = packet.totalMoney;
      packets.put(packet.vrid, packet);
    }
    // The seed users' grabs of these packets (last week's round, say) are taken from their pools.
    for (User user : users) {
      for (Grab grab : user.grabs) {
        Packet packet = packets.get(grab.vrid);
        if (packet != null) {
          packet.grabs.add(grab);
          packet.leftMoney -= grab.money;
        }
      }
    }
  }

  static void register(BackendServer server) {
    RedpaperApi api = new RedpaperApi(BackendServer.GSON.<List<Packet>>fromJson(
        server.seed().get("virtualRedpapers"), new TypeToken<List<Packet>>() {}.getType()),
        server.users().all());
    server.addArea(api);
    server.open("/get_virtual_redpapers.do", (query, user) -> api.list(query.get("vrtype")));
    server.auth("/get_virtual_redpaper.do", (query, user) -> api.view(api.packet(query)));
    server.auth("/join_virtual_redpaper.do", (query, user) -> api.join(api.packet(query), user));
    server.auth("/get_grabbed_redpaper.do", (query, user) -> api.grabOf(api.packet(query), user));
    server.auth("/get_grabbed_users.do", (query, user) ->
        api.grabbedUsers(api.packet(query), Integer.parseInt(query.getOrDefault("page", "0"))));
  }

  /** The packet's grabs, oldest first. */
  public synchronized List<Grab> grabs(long vrid) {
    return new ArrayList<>(packets.get(vrid).grabs);
  }

  /** Moves the packet's start to this time (ms), as if the clock had come close to it. */
  public synchronized void setStartTime(long vrid, long startTime) {
    packets.get(vrid).startTime = startTime;
  }

  private Object list(String vrtype) {
    return list(packet -> vrtype == null || Integer.parseInt(vrtype) == packet.vrtype);
  }

  /**
   * The packets the filter keeps, as the app's VirtualRedpaperList: in seed order, but the rounds
   * that are running or to come before those that are over (used up), as the app takes the first
   * of a type.
   */
  synchronized Object list(Predicate<Packet> filter) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (Packet packet : packets.values()) {
      if (filter.test(packet)) {
        list.add(view(packet));
      }
    }
    list.sort(Comparator.comparing(view -> (Integer) view.get("vrstatus")));
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("virtualRedpapers", list);
    return answer;
  }

  private synchronized Packet packet(Map<String, String> query) {
    Packet packet = query.get("vrid") == null ? null : packets.get(Long.parseLong(query.get("vrid")));
    if (packet == null) {
      throw new ApiError(2000, "红包不存在");
    }
    return packet;
  }

  /** The packet as the app reads it: vrstatus 1 once its pool is used up. */
  private synchronized Map<String, Object> view(Packet packet) {
    Map<String, Object> view = new LinkedHashMap<>();
    view.put("vrid", packet.vrid);
    view.put("vrtype", packet.vrtype);
    view.put("vrstatus", packet.grabs.size() >= packet.count ? 1 : 0);
    view.put("title", packet.title);
    view.put("iconUrl", packet.iconUrl);
    view.put("startTime", packet.startTime);
    view.put("numBlur", packet.numBlur);
    view.put("packageName", packet.packageName);
    view.put("downloadUrl", packet.downloadUrl);
    view.put("forceInstall", packet.forceInstall);
    return view;
  }

  private synchronized Grab join(Packet packet, User user) {
    if ((packet.numBlur == 1 || packet.numBlur == 4) && user.account.isVip != 1) {
      throw new ApiError(2003, "开通VIP才能抢哦~");
    }
    if (System.currentTimeMillis() < packet.startTime) {
      throw new ApiError(2001, "红包还未开抢");
    }
    for (Grab grab : packet.grabs) {
      if (grab.uid == user.uid) {
        throw new ApiError(2002, "你已经抢过这个红包了");
      }
    }
    int left = packet.count - packet.grabs.size();
    if (left <= 0) {
      throw new ApiError(2004, "红包已抢光");
    }
    // The last grab takes the remainder; others take 1 fen up to twice the average left, leaving
    // at least 1 fen for each grab after them.
    int max = Math.max(1, Math.min(2 * packet.leftMoney / left, packet.leftMoney - (left - 1)));
    int money = left == 1 ? packet.leftMoney : 1 + random.nextInt(max);
    packet.leftMoney -= money;
    user.addMoney(money, "抢红包");
    Grab grab = new Grab();
    grab.vrid = packet.vrid;
    grab.uid = user.uid;
    grab.nickname = user.nickname;
    grab.header = user.header;
    grab.money = money;
    grab.grabbed_time = System.currentTimeMillis();
    packet.grabs.add(grab);
    user.grabs.add(grab);
    return grab;
  }

  private synchronized Grab grabOf(Packet packet, User user) {
    for (Grab grab : packet.grabs) {
      if (grab.uid == user.uid) {
        return grab;
      }
    }
    throw new ApiError(2005, "你没有抢到这个红包");
  }

  /** Ten grabs a page, newest first; the app's RPGrabUserList. */
  private synchronized Object grabbedUsers(Packet packet, int page) {
    List<Grab> newest = new ArrayList<>(packet.grabs);
    Collections.reverse(newest);
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("rpGrabUsers",
        newest.subList(Math.min(page * 10, newest.size()), Math.min(page * 10 + 10, newest.size())));
    return answer;
  }
}
