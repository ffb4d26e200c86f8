package com.lordarex.rpaccount.account;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Holds the listener of {@link AccountManager#syncAccount}.
 */
public class AccountHelper {

  public interface OnAccountListener {

    void onAccountLoaded(RPAccount account);

    void onError(CommResultError error);

    /** Nobody is logged in, so there is no account to load. */
    void onNoAccount();

    void onLoading(boolean loading);
  }
}
