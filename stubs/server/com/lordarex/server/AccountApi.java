/*
 * Registers the account routes on a BackendServer: auth routes get the caller's User, and open
 * routes ignore it. Each login looks up a user by an identity string ("qq:" plus openid, or "wx:"
 * plus the code) and creates one only on the first call, so profile fields from later logins are
 * dropped. The other handlers change the caller's User or Account in place and return it. Bad
 * input raises ApiError code 2.
 */
package com.lordarex.server;

import java.util.Map;

/**
 * Account endpoints: QQ and WeChat login (a user is created once per identity and keeps its uid
 * and token), the account, the profile change and the VIP period the device holds.
 */
final class AccountApi {

  static void register(BackendServer server) {
    server.auth("/get_account.do", (query, user) -> user.account);
    server.open("/qq_login.do", (query, user) -> qqLogin(server.users(), query));
    server.open("/wx_login.do", (query, user) -> wxLogin(server.users(), query));
    server.auth("/update_account_info.do", AccountApi::updateInfo);
    server.auth("/init_vip.do", AccountApi::initVip);
  }

  private static User qqLogin(Users users, Map<String, String> query) {
    String openid = required(query, "qq_openid");
    // The token must be present but is neither stored nor checked.
    required(query, "qq_access_token");
    String identity = "qq:" + openid;
    User user = users.findByIdentity(identity);
    if (user == null) {
      user = users.create(identity, query.getOrDefault("nickname", "QQ用户"), query.get("header"));
      String gender = query.get("qq_gender");
      // "男" maps to M and "女" to F; anything else, including a missing value, maps to O.
      user.gender = "男".equals(gender) ? "M" : "女".equals(gender) ? "F" : "O";
      user.qq_openid = openid;
      user.province = query.get("province");
      user.city = query.get("city");
      user.country = query.get("country");
    }
    return user;
  }

  private static User wxLogin(Users users, Map<String, String> query) {
    String identity = "wx:" + required(query, "wx_code");
    User user = users.findByIdentity(identity);
    if (user == null) {
      user = users.create(identity, "微信用户", null);
      String inviter = query.get("inviter");
      // The inviter is kept only for a new user and only when it names an existing uid; a
      // non-numeric value makes parseLong throw.
      if (inviter != null && users.find(Long.parseLong(inviter)) != null) {
        user.inviter = Long.parseLong(inviter);
      }
    }
    return user;
  }

  private static User updateInfo(Map<String, String> query, User user) {
    String nickname = query.get("nickname");
    if (nickname == null || nickname.trim().isEmpty()) {
      throw new ApiError(2, "昵称不能为空");
    }
    // With no gender given, the current one is kept but is still validated.
    String gender = query.getOrDefault("gender", user.gender);
    if (!"M".equals(gender) && !"F".equals(gender) && !"O".equals(gender)) {
      throw new ApiError(2, "性别无效");
    }
    user.nickname = nickname.trim();
    user.gender = gender;
    return user;
  }

  /** Takes the device's VIP period when it ends later than the one the account has. */
  private static Account initVip(Map<String, String> query, User user) {
    Account account = user.account;
    String deadline = query.get("deadline");
    if (deadline != null) {
      long end = Long.parseLong(deadline);
      // With a stored deadline of 2000, a device deadline of 3000 replaces it along with the start
      // time, while 1500 leaves both unchanged.
      if (account.deadline == null || end > account.deadline) {
        account.deadline = end;
        String start = query.get("vip_start_time");
        account.vip_start_time = start == null ? System.currentTimeMillis() : Long.parseLong(start);
      }
    }
    // isVip is recomputed from the clock on every call, even without a deadline.
    account.isVip = account.deadline != null && account.deadline > System.currentTimeMillis() ? 1 : 0;
    return account;
  }

  private static String required(Map<String, String> query, String key) {
    String value = query.get(key);
    if (value == null || value.isEmpty()) {
      throw new ApiError(2, "缺少参数: " + key);
    }
    return value;
  }
}
