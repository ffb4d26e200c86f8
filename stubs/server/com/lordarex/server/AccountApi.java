package com.lordarex.server;

/**
 * Account endpoints.
 */
final class AccountApi {

  static void register(BackendServer server) {
    server.auth("/get_account.do", (query, user) -> user.account);
  }
}
