package com.lordarex.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Friend red-packet cards. A card joins an inviter and the friend who came with the invite
 * (invitee; -3 for the app's own card). The invitee activates it before its deadline, paying its
 * cost from the balance; then each cycle either side may grab it once: the pre-grab holds an
 * amount, the confirm credits it and starts the next cycle, and anyone later in that cycle gets
 * code 1000 naming the grabber.
 */
public final class CardsApi {

  static final int BAD_REQUEST = 400;
  /** The card's red packet of this cycle is gone. */
  static final int ALREADY_GRABBED = 1000;

  /** A card as the seed names it (times as offsets to the server's start). */
  public static final class Card {
    public long rcid;
    public long inviter;
    public long invitee;
    public int active;
    public int activeMoney;
    public long deadlineOffsetMinutes;
    public long nextGrabOffsetMinutes;
    transient long activeDeadline;
    transient Long activeTime;
    transient long nextGrabTime;
    transient int grabCount;
    transient Grab lastGrab;
  }

  /** A grab of a card; the app's RCGrabUser. */
  static final class Grab {
    long uid;
    String nickname;
    int money;
  }

  private final BackendServer server;
  private final Map<Long, Card> cards = new LinkedHashMap<>();
  /** The amount held for "rcid:uid:cycle" by a pre-grab. */
  private final Map<String, Integer> holds = new HashMap<>();
  private final long cycleMs;
  private final int minMoney;
  private final int maxMoney;
  private final Random random = new Random();

  private CardsApi(BackendServer server) {
    this.server = server;
    JsonObject seed = server.seed().getAsJsonObject("redpaperCards");
    cycleMs = seed.get("cycleMinutes").getAsLong() * 60000L;
    minMoney = seed.get("minMoney").getAsInt();
    maxMoney = seed.get("maxMoney").getAsInt();
    List<Card> list = BackendServer.GSON.fromJson(seed.get("cards"),
        new TypeToken<List<Card>>() {}.getType());
    long now = System.currentTimeMillis();
    for (Card card : list) {
      card.activeDeadline = now + card.deadlineOffsetMinutes * 60000L;
      card.nextGrabTime = now + card.nextGrabOffsetMinutes * 60000L;
      card.activeTime = card.active == 1 ? now : null;
      cards.put(card.rcid, card);
    }
  }

  static void register(BackendServer server) {
    CardsApi api = new CardsApi(server);
    server.addArea(api);
    server.auth("/redpaper_cards_pageable.do", (q, user) -> api.list(q, user));
    server.auth("/pregrab_redpaper_card.do", (q, user) -> api.preGrab(api.card(q, user), user));
    server.auth("/confirm_rcgrab.do", (q, user) -> api.confirm(api.card(q, user), user));
    server.auth("/latest_rcgrab_user.do", (q, user) -> api.latest(api.card(q, user)));
    server.auth("/active_redpaper_card.do", (q, user) -> api.activate(api.card(q, user), user));
  }

  /** The card as the app sees it; tests read it. */
  public synchronized Map<String, Object> view(long rcid, long viewer) {
    Card card = cards.get(rcid);
    long friend = card.inviter == viewer ? card.invitee : card.inviter;
    User other = server.users().find(friend);
    Map<String, Object> view = new LinkedHashMap<>();
    view.put("rcid", card.rcid);
    view.put("inviter", card.inviter);
    view.put("invitee", card.invitee);
    view.put("active", card.active);
    view.put("activeDeadline", card.activeDeadline);
    view.put("activeTime", card.activeTime);
    view.put("activeMoney", card.activeMoney);
    view.put("grabCount", card.grabCount);
    view.put("nickname", other == null ? "红包小秘" : other.nickname);
    view.put("header", other == null ? "" : other.header);
    view.put("nextGrabTime", card.nextGrabTime);
    view.put("grabLeftTime", Math.max(0, card.nextGrabTime - System.currentTimeMillis()));
    return view;
  }

  /**
   * Type 0: the user's active cards (to grab); type 1: all the user's cards, those still to
   * activate first. Newest first, paged.
   */
  private synchronized Object list(Map<String, String> q, User user) {
    int type = Integer.parseInt(q.getOrDefault("type", "1"));
    int page = Integer.parseInt(q.getOrDefault("page", "0"));
    int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
    List<Object> mine = new ArrayList<>();
    int toActivate = 0;
    for (Card card : cards.values()) {
      if (card.inviter != user.uid && card.invitee != user.uid || type == 0 && card.active == 0) {
        continue;
      }
      if (card.active == 0) {
        mine.add(0, view(card.rcid, user.uid));
        toActivate++;
      } else {
        mine.add(toActivate, view(card.rcid, user.uid));
      }
    }
    int from = Math.min(page * size, mine.size());
    Map<String, Object> data = new HashMap<>();
    data.put("redpaperCards", mine.subList(from, Math.min(from + size, mine.size())));
    return data;
  }

  private synchronized Card card(Map<String, String> q, User user) {
    Card card = q.get("rcid") == null ? null : cards.get(Long.valueOf(q.get("rcid")));
    if (card == null || card.inviter != user.uid && card.invitee != user.uid) {
      throw new ApiError(BAD_REQUEST, "红包卡不存在");
    }
    return card;
  }

  /** Holds this cycle's amount for the user (the same amount on a repeat). */
  private synchronized Object preGrab(Card card, User user) {
    checkOpen(card);
    Grab grab = new Grab();
    grab.uid = user.uid;
    grab.nickname = user.nickname;
    grab.money = holds.computeIfAbsent(card.rcid + ":" + user.uid + ":" + card.grabCount,
        k -> minMoney + random.nextInt(maxMoney - minMoney + 1));
    return grab;
  }

  /** Credits the held amount, once per card and cycle, and starts the next cycle. */
  private Object confirm(Card card, User user) {
    Grab grab = new Grab();
    synchronized (this) {
      checkOpen(card);
      Integer money = holds.remove(card.rcid + ":" + user.uid + ":" + card.grabCount);
      if (money == null) {
        throw new ApiError(BAD_REQUEST, "请先抢红包");
      }
      grab.uid = user.uid;
      grab.nickname = user.nickname;
      grab.money = money;
      card.lastGrab = grab;
      card.grabCount++;
      card.nextGrabTime = System.currentTimeMillis() + cycleMs;
    }
    user.addMoney(grab.money, "偷红包");
    return grab;
  }

  private void checkOpen(Card card) {
    if (card.active == 0) {
      throw new ApiError(BAD_REQUEST, "红包卡未激活");
    }
    if (System.currentTimeMillis() < card.nextGrabTime) {
      throw new ApiError(ALREADY_GRABBED, card.lastGrab == null ? "开抢时间未到"
          : "红包已被" + card.lastGrab.nickname + "抢走了");
    }
  }

  /** The last grab of the card, or null before any. */
  private synchronized Object latest(Card card) {
    return card.lastGrab;
  }

  /** Only the invitee, before the deadline, once, paying the card's cost. */
  private Object activate(Card card, User user) {
    synchronized (this) {
      if (card.invitee != user.uid) {
        throw new ApiError(BAD_REQUEST, "只有受邀的好友才能激活红包卡");
      }
      if (card.active == 1) {
        throw new ApiError(BAD_REQUEST, "红包卡已激活");
      }
      if (System.currentTimeMillis() > card.activeDeadline) {
        throw new ApiError(BAD_REQUEST, "红包卡已过期");
      }
      synchronized (user) {
        if (card.activeMoney > user.account.money) {
          throw new ApiError(WalletApi.NOT_ENOUGH_MONEY, "余额不足，激活需要"
              + String.format("%.2f", card.activeMoney / 100.0) + "元");
        }
        if (card.activeMoney > 0) {
          user.addMoney(-card.activeMoney, "激活红包卡");
        }
      }
      card.active = 1;
      card.activeTime = System.currentTimeMillis();
      card.nextGrabTime = card.activeTime;
    }
    return view(card.rcid, user.uid);
  }
}
