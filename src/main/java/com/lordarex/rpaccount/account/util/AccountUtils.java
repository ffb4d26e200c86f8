/*
 * Fetches the logged-in user's account with an HttpTask. The task sends MartianGetRpaccountParams
 * and parses the JSON answer into MartianRPAccount. It then hands either the account or the
 * CommResultError to the given listener.
 */
package com.lordarex.rpaccount.account.util;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MartianGetRpaccountParams;
import com.lordarex.rpauth.response.MartianRPAccount;

/**
 * Loads the logged-in user's account from the server for a screen.
 */
public class AccountUtils {

  public static void loadAccount(MartianActivity activity,
      final AccountHelper.OnAccountReceivedListener listener) {
    // The listener is called from the task's callbacks, not before loadAccount returns.
    new HttpTask<MartianGetRpaccountParams, MartianRPAccount>(MartianGetRpaccountParams.class,
        new JsonParser<MartianRPAccount>(MartianRPAccount.class)) {
      @Override
      public void onDataReceived(Object data) {
        // The cast holds because the JsonParser above is built for MartianRPAccount.
        listener.onAccountReceived((MartianRPAccount) data);
      }

      @Override
      protected void onResultError(CommResultError error) {
        listener.onResultError(error);
      }
    }.executeParallel();
  }
}
