package com.lordarex.apptask;

import android.content.Context;

import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * The user's coins (paid for VIP), as the last account loaded from the server holds them.
 */
public class CoinManager {

  /** The coins of the loaded account; 0 before an account is loaded. */
  public static int getCoins(Context context) {
    RPAccount account = AccountManager.getInstance().getAccount();
    return account == null ? 0 : account.getCoins();
  }

  /** Spends coins of the loaded account (the old VIP shop); false when there are too few. */
  public static boolean consumeCoins(Context context, int coins) {
    RPAccount account = AccountManager.getInstance().getAccount();
    if (account == null || account.getCoins() < coins) {
      return false;
    }
    account.setCoins(account.getCoins() - coins);
    return true;
  }
}
