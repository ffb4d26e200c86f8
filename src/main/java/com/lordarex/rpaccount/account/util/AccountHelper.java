package com.lordarex.rpaccount.account.util;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpauth.response.MartianRPAccount;

/**
 * Holds the listener of an account load (see AccountUtils).
 */
public class AccountHelper {

  public interface OnAccountReceivedListener {
    void onAccountReceived(MartianRPAccount account);

    void onResultError(CommResultError error);
  }
}
