/*
 * Appwall request built by AppwallTaskBase from MartianFinishNextSubTaskParams and the shared
 * AccountManager, with the reply parsed as a MartianFinishSubTask. onPreDataRecieved casts the
 * data and rejects only a null result; any non-null result goes on to the base class's check.
 */
package com.lordarex.alihb.e.a;

import com.lordarex.appwall.request.auth.MartianFinishNextSubTaskParams;
import com.lordarex.appwall.response.MartianFinishSubTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.libmars.utils.JsonParser;

public abstract class FinishSubTask extends AppwallTaskBase {

  public FinishSubTask(MartianActivity activity) {
    super(activity, AccountManager.getInstance(),
        MartianFinishNextSubTaskParams.class,
        new JsonParser<MartianFinishSubTask>(
            MartianFinishSubTask.class));
  }

  @Override
  public boolean onPreDataRecieved(Object data) {
    // The cast depends on the MartianFinishSubTask parser set in the constructor.
    MartianFinishSubTask task = (MartianFinishSubTask) data;
    return isTaskValid(task);
  }

  public boolean isTaskValid(MartianFinishSubTask task) {
    if (task == null) {
      return false;
    }
    return super.onPreDataRecieved(task);
  }
  
}
