/*
 * Finishes the activity it was built with whenever the view it is attached to is clicked.
 */
package com.lordarex.libtps;

import android.view.View;

/**
 * Closes the feedback screen.
 */
class BackButtonClickListener implements View.OnClickListener {

  final UmengConversation activity;

  BackButtonClickListener(UmengConversation activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
