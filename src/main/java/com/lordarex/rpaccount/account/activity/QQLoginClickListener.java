/*
 * Starts the QQAPIInstance login when its view is clicked. It shows the progress bar and passes a
 * QQLoginListener built around itself; the later callbacks in the chain read activity, progressBar
 * and accountManager back from these fields.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.rpaccount.account.AccountManager;

class QQLoginClickListener implements View.OnClickListener {

  final PopupLoginActivity activity;

  final ProgressBar progressBar;

  final AccountManager accountManager;

  QQLoginClickListener(PopupLoginActivity activity, ProgressBar progressBar, AccountManager accountManager) {
    this.activity = activity;
    this.progressBar = progressBar;
    this.accountManager = accountManager;
  }

  @Override
  public void onClick(View view) {
    progressBar.setVisibility(View.VISIBLE);
    QQAPIInstance.getInstance().startLogin(activity, new QQLoginListener(this));
  }
}
