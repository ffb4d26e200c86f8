/*
 * Background task that reads the current user's header from the account manager and passes it to
 * loadShareBitmap on the worker thread, returning nothing to onPostExecute.
 */
package com.lordarex.redpaper.activity;

import android.os.AsyncTask;

import com.lordarex.rpaccount.account.AccountManager;

class HeaderLoadTask extends AsyncTask<Object, Object, Object> {

    final WXVirtualAllRedpaperCardListActivity activity;
    final AccountManager accountManager;

    HeaderLoadTask(WXVirtualAllRedpaperCardListActivity activity, AccountManager accountManager) {
        this.activity = activity;
        this.accountManager = accountManager;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.loadShareBitmap(accountManager.getUser()
                .getHeader());
        return null;
    }

}
