package com.lordarex.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wallet endpoints: withdraw orders (Alipay, phone fare, Q coins) taken from the balance, the
 * user's grabs, money and deposit history, and recharge by Alipay. A recharge order is signed
 * here; Alipay reports its payment to /alipay_notify.do, which credits the money once.
 */
final class WalletApi {

  static final int BAD_REQUEST = 400;
  static final int NOT_ENOUGH_MONEY = 2001;

  private static final String NOTIFY_PATH = "/alipay_notify.do";

  private final BackendServer server;
  private final JsonObject config;
  private final Map<Long, RechargeOrder> rechargeOrders = new HashMap<>();
  private final byte[] signKey = new byte[32];
  private long lastOrderId = 1000;

  private WalletApi(BackendServer server) {
    this.server = server;
    this.config = server.seed().getAsJsonObject("wallet");
    new SecureRandom().nextBytes(signKey);
  }

  static void register(BackendServer server) {
    WalletApi api = new WalletApi(server);
    server.auth("/get_withdraw_orders.do", (q, user) -> api.withdrawOrders(q, user));
    server.open("/get_latest_withdraw_orders.do", (q, user) -> api.latestWithdrawOrders());
    server.auth("/get_withdraw_limitation.do", (q, user) -> api.config.get("withdrawLimitation"));
    server.auth("/get_withdraw_money_list.do", (q, user) -> api.moneyList(q.get("wotype")));
    server.auth("/withdraw_money_alipay.do", (q, user) -> api.withdraw(user, 0, q,
        "realname", "account", "phone"));
    server.auth("/withdraw_money_fare.do", (q, user) -> api.withdraw(user, 1, q, "phone"));
    server.auth("/withdraw_money_qcoin.do", (q, user) -> api.withdraw(user, 2, q, "qq", "phone"));
    server.auth("/get_user_grab_list.do", (q, user) -> api.grabs(q, user));
    server.auth("/get_history_money_list.do", (q, user) -> Collections.singletonMap(
        "historyMoneyList", page(user.moneyHistory, q.get("page"), q.get("paseSize"))));
    server.auth("/get_history_deposit_list.do", (q, user) -> Collections.singletonMap(
        "historyDepositList", page(user.depositHistory, q.get("page"), q.get("paseSize"))));
    server.auth("/create_recharge_order.do", (q, user) -> api.createRechargeOrder(q, user));
    server.auth("/get_signed_recharge_money_info.do", (q, user) -> api.signRechargeOrder(q, user));
    server.open(NOTIFY_PATH, (q, user) -> api.alipayNotify(q));
  }

  /** The caller's orders, newest first, a page at a time (pageSize or paseSize, 10 by default). */
  private Object withdrawOrders(Map<String, String> q, User user) {
    String size = q.containsKey("pageSize") ? q.get("pageSize") : q.get("paseSize");
    return Collections.singletonMap("withdrawOrders", page(user.withdrawOrders, q.get("page"), size));
  }

  /** Everyone's latest ten orders, newest first, with the nicknames (the public ticker). */
  private Object latestWithdrawOrders() {
    List<Records.WithdrawOrder> all = new ArrayList<>();
    for (User user : server.users().all()) {
      all.addAll(user.withdrawOrders);
    }
    all.sort((a, b) -> Long.compare(b.createdOn, a.createdOn));
    return Collections.singletonMap("withdrawOrders", all.subList(0, Math.min(10, all.size())));
  }

  /** The amounts offered for a withdraw type. */
  private Object moneyList(String wotype) {
    JsonObject lists = config.getAsJsonObject("withdrawMoneyLists");
    return Collections.singletonMap("moneyList", lists.has(String.valueOf(wotype))
        ? lists.get(String.valueOf(wotype)) : Collections.emptyList());
  }

  /**
   * Takes the money from the balance into a new order under review. The fields must be filled,
   * the amount positive (a phone fare one of the offered amounts) and at most the balance.
   */
  private Object withdraw(User user, int wotype, Map<String, String> q, String... fields) {
    for (String field : fields) {
      if (q.get(field) == null || q.get(field).trim().isEmpty()) {
        throw new ApiError(BAD_REQUEST, "提现信息不完整");
      }
    }
    int money = intParam(q, "money", 0);
    if (money <= 0) {
      throw new ApiError(BAD_REQUEST, "提现金额有误");
    }
    if (wotype == 1) {
      List<Integer> offered = BackendServer.GSON.fromJson(
          config.getAsJsonObject("withdrawMoneyLists").get("1"),
          new TypeToken<List<Integer>>() {}.getType());
      if (!offered.contains(money)) {
        throw new ApiError(BAD_REQUEST, "不支持该充值金额");
      }
    }
    synchronized (user) {
      if (money > user.account.money) {
        throw new ApiError(NOT_ENOUGH_MONEY, "余额不足，当前余额" + yuan(user.account.money) + "元");
      }
      String[] names = {"支付宝提现", "话费直充", "Q币提现"};
      user.addMoney(-money, names[wotype]);
      Records.WithdrawOrder order = new Records.WithdrawOrder();
      order.nickname = user.nickname;
      order.wotype = wotype;
      order.money = money;
      order.createdOn = System.currentTimeMillis();
      order.realname = q.get("realname");
      order.account = q.get("account");
      order.phone = q.get("phone");
      order.qq = q.get("qq");
      user.withdrawOrders.add(order);
      return order;
    }
  }

  /** The caller's grabs, newest first, after the grab of lastVrid when it is given. */
  private Object grabs(Map<String, String> q, User user) {
    List<RedpaperApi.Grab> newestFirst = new ArrayList<>(user.grabs);
    Collections.reverse(newestFirst);
    int from = 0;
    for (int i = 0; q.get("lastVrid") != null && i < newestFirst.size(); i++) {
      if (newestFirst.get(i).vrid == Long.parseLong(q.get("lastVrid"))) {
        from = i + 1;
      }
    }
    int size = intParam(q, "pageSize", 10);
    return Collections.singletonMap("rpGrabUsers",
        newestFirst.subList(from, Math.min(from + size, newestFirst.size())));
  }

  private Object createRechargeOrder(Map<String, String> q, User user) {
    int fee = intParam(q, "total_fee", 0);
    if (fee <= 0) {
      throw new ApiError(BAD_REQUEST, "充值金额有误");
    }
    RechargeOrder order = new RechargeOrder();
    synchronized (this) {
      order.order_id = ++lastOrderId;
      rechargeOrders.put(order.order_id, order);
    }
    order.uid = user.uid;
    order.total_fee = fee;
    order.subject = q.get("subject");
    return order;
  }

  /** The order info for Alipay: order number, amount in yuan, where to report, and the sign. */
  private Object signRechargeOrder(Map<String, String> q, User user) {
    RechargeOrder order = rechargeOrders.get(Long.valueOf(q.get("order_id")));
    if (order == null || order.uid != user.uid) {
      throw new ApiError(BAD_REQUEST, "订单不存在");
    }
    if (order.paid) {
      throw new ApiError(BAD_REQUEST, "订单已支付");
    }
    String fee = yuan(order.total_fee);
    String info = "out_trade_no=" + order.order_id + "&subject=" + encode(order.subject)
        + "&total_fee=" + fee + "&notify_url=" + encode(server.getUrl() + NOTIFY_PATH)
        + "&sign=" + sign(order.order_id + "&" + fee);
    return Collections.singletonMap("signed_info", info);
  }

  /** Alipay's report of a paid order: checked against the sign, credited once. */
  private Object alipayNotify(Map<String, String> q) {
    // The report is checked against this server's own sign of the order number and amount in yuan,
    // while a real Alipay notify carries a sign made with Alipay's RSA key and checked with
    // Alipay's public key.
    RechargeOrder order = rechargeOrders.get(Long.valueOf(q.get("out_trade_no")));
    String fee = q.get("total_fee");
    if (order == null || !yuan(order.total_fee).equals(fee)
        || !sign(order.order_id + "&" + fee).equals(q.get("sign"))) {
      throw new ApiError(BAD_REQUEST, "订单校验失败");
    }
    if (!"TRADE_SUCCESS".equals(q.get("trade_status"))) {
      return "success";
    }
    User user = server.users().all().stream().filter(u -> u.uid == order.uid).findFirst().get();
    synchronized (user) {
      if (!order.paid) {
        order.paid = true;
        user.addMoney(order.total_fee, "支付宝充值");
        Records.Deposit deposit = new Records.Deposit();
        deposit.createdOn = System.currentTimeMillis();
        deposit.deposit = order.total_fee;
        deposit.depositType = "支付宝充值";
        user.depositHistory.add(deposit);
      }
    }
    return "success";
  }

  /** Page `page` (from 0) of the list, newest first. */
  private static <T> List<T> page(List<T> oldestFirst, String page, String size) {
    List<T> newestFirst = new ArrayList<>(oldestFirst);
    Collections.reverse(newestFirst);
    int n = size == null ? 10 : Integer.parseInt(size);
    int from = Math.min((page == null ? 0 : Integer.parseInt(page)) * n, newestFirst.size());
    return newestFirst.subList(from, Math.min(from + n, newestFirst.size()));
  }

  private static int intParam(Map<String, String> q, String key, int missing) {
    try {
      return q.get(key) == null ? missing : Integer.parseInt(q.get(key));
    } catch (NumberFormatException e) {
      throw new ApiError(BAD_REQUEST, key + "有误");
    }
  }

  private static String yuan(int fen) {
    return BigDecimal.valueOf(fen).movePointLeft(2).toPlainString();
  }

  private static String encode(String value) {
    try {
      return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Signs with HMAC-SHA256 under a random key made when the server starts, so a sign matches only
   * in the same run; Alipay itself uses RSA signatures instead.
   */
  private String sign(String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
      StringBuilder hex = new StringBuilder();
      for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (java.security.GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A recharge order (RPRechargeOrder): the amount in fen, paid once Alipay reports it. */
  private static class RechargeOrder {
    long order_id;
    int total_fee;
    transient long uid;
    transient String subject;
    transient boolean paid;
  }
}
