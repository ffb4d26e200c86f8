package com.lordarex.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The user store: users by uid, found by uid and token; new users get the next uid and a fresh token.
 */
public class Users {

  private final Map<String, User> byUid = new LinkedHashMap<>();
  private final Map<String, User> byIdentity = new LinkedHashMap<>();
  private long lastUid;

  Users(List<User> seed) {
    for (User user : seed) {
      user.account.uid = user.uid;
      add(user);
    }
  }

  /** The user with this uid and token, or null. */
  public synchronized User find(String uid, String token) {
    User user = uid == null ? null : byUid.get(uid);
    return user != null && user.token.equals(token) ? user : null;
  }

  public synchronized User find(long uid) {
    return byUid.get(String.valueOf(uid));
  }

  /** The user who signed in with this identity before, or null. */
  public synchronized User findByIdentity(String identity) {
    return byIdentity.get(identity);
  }

  /** Creates the user of a sign-in identity. */
  public synchronized User create(String identity, String nickname, String header) {
    User user = create(nickname, header);
    user.identity = identity;
    byIdentity.put(identity, user);
    return user;
  }

  /** Creates a user with a fresh token and a new account. */
  public synchronized User create(String nickname, String header) {
    User user = new User();
    user.uid = lastUid + 1;
    user.token = UUID.randomUUID().toString().replace("-", "");
    user.nickname = nickname;
    user.header = header;
    user.account = new Account();
    user.account.uid = user.uid;
    add(user);
    return user;
  }

  /** Every user, in uid order of creation. */
  public synchronized List<User> all() {
    return new ArrayList<>(byUid.values());
  }

  private void add(User user) {
    byUid.put(String.valueOf(user.uid), user);
    lastUid = Math.max(lastUid, user.uid);
  }
}
