/*
 * Appwall request built by AppwallTaskBase from MartianGetAppwallListParams and the shared
 * AccountManager, with the reply parsed as a MartianAppwallTaskList. onPreDataRecieved casts the
 * data and returns false when the list or its inner task list is null; otherwise the base check
 * decides.
 */
package com.lordarex.alihb.e.a;

import com.lordarex.appwall.request.auth.MartianGetAppwallListParams;
import com.lordarex.appwall.response.MartianAppwallTaskList;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.libmars.utils.JsonParser;

public abstract class GetAppwallListTask extends AppwallTaskBase {

  public GetAppwallListTask(MartianActivity activity) {
    super(activity, AccountManager.getInstance(),
        MartianGetAppwallListParams.class,
        new JsonParser<MartianAppwallTaskList>(
            MartianAppwallTaskList.class));
  }

  @Override
  public boolean onPreDataRecieved(Object data) {
    MartianAppwallTaskList list = (MartianAppwallTaskList) data;
    return isListValid(list);
  }

  public boolean isListValid(MartianAppwallTaskList list) {
    // An empty but non-null task list passes this check and is left to the base class.
    if (list == null || list.getAppwallTasks() == null) {
      return false;
    }
    return super.onPreDataRecieved(list);
  }
}
