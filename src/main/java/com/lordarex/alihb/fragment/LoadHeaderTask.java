package com.lordarex.alihb.fragment;

import android.os.AsyncTask;

import com.lordarex.rpaccount.account.AccountManager;

class LoadHeaderTask extends AsyncTask {
    final FriendRedpaperFragment fragment;
    final AccountManager accountManager;

    LoadHeaderTask(FriendRedpaperFragment fragment, AccountManager accountManager) {
        this.fragment = fragment;
        this.accountManager = accountManager;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on an AsyncTask worker thread. getUser() must be non-null here, or this
        // throws.
        fragment.downloadShareImage(accountManager.getUser().getHeader());
        return null;
    }
}
