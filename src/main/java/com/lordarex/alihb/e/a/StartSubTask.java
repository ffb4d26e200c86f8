/*
 * Appwall request built by AppwallTaskBase from MartianStartCurrentSubTaskParams and the shared
 * AccountManager, with the reply parsed as a MartianStartSubTask. onPreDataRecieved casts the data
 * and rejects only a null result; any non-null result goes on to the base class's check.
 */
package com.lordarex.alihb.e.a;

import com.lordarex.appwall.request.auth.MartianStartCurrentSubTaskParams;
import com.lordarex.appwall.response.MartianStartSubTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.libmars.utils.JsonParser;

public abstract class StartSubTask extends AppwallTaskBase {

  public StartSubTask(MartianActivity activity) {
    super(activity, AccountManager.getInstance(),
        MartianStartCurrentSubTaskParams.class,
        new JsonParser<MartianStartSubTask>(
            MartianStartSubTask.class));
  }

  @Override
  public boolean onPreDataRecieved(Object data) {
    // The cast depends on the MartianStartSubTask parser set in the constructor.
    MartianStartSubTask task = (MartianStartSubTask) data;
    return isTaskValid(task);
  }

  public boolean isTaskValid(MartianStartSubTask task) {
    if (task == null) {
      return false;
    }
    return super.onPreDataRecieved(task);
  }
  
}
