package com.lordarex.rpaccount.account.fragment;

import android.os.AsyncTask;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libcomm.utils.JsonUtils;

/**
 * Loads an app-task config file (plain JSON of an AppTaskList); a failure gives an empty list.
 */
abstract class AppTaskConfigLoader extends AsyncTask<String, Void, AppTaskList> {

  @Override
  protected AppTaskList doInBackground(String... urls) {
    try {
      AppTaskList list = JsonUtils.getInstance().fromJson(HttpUtils.get(urls[0], null), AppTaskList.class);
      return list == null ? new AppTaskList() : list;
    } catch (Exception e) {
      return new AppTaskList();
    }
  }

  @Override
  protected abstract void onPostExecute(AppTaskList list);

  void load(String url) {
    executeOnExecutor(THREAD_POOL_EXECUTOR, url);
  }
}
