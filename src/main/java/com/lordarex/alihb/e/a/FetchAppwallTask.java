/*
 * Appwall request built by AppwallTaskBase from MartianFetchAppwallParams and the shared
 * AccountManager, with the reply parsed as a MartianAppwallTask. onPreDataRecieved casts the data
 * and returns false for a null task or a missing app; otherwise the base class's check decides.
 */
package com.lordarex.alihb.e.a;

import com.lordarex.appwall.request.auth.MartianFetchAppwallParams;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.libmars.utils.JsonParser;

public abstract class FetchAppwallTask extends AppwallTaskBase {

  public FetchAppwallTask(MartianActivity activity) {
    super(activity, AccountManager.getInstance(),
        MartianFetchAppwallParams.class, new JsonParser<MartianAppwallTask>(
            MartianAppwallTask.class));
  }

  @Override
  public boolean onPreDataRecieved(Object data) {
    // The cast matches the JsonParser type passed to super; data of another type throws
    // ClassCastException.
    MartianAppwallTask task = (MartianAppwallTask) data;
    return isTaskValid(task);
  }

  public boolean isTaskValid(MartianAppwallTask task) {
    if (task == null || task.getApp() == null) {
      return false;
    }
    return super.onPreDataRecieved(task);
  }
  
}
