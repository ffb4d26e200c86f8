/*
 * Handles a tap on one promoted guess-list row by starting that row's app task, reaching the
 * activity through the loader's fragment.
 */
package com.lordarex.alihb.fragment.virtual;

import android.view.View;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;

class GuessRedpaperItemClickListener implements View.OnClickListener {
  final GuessRedpaperListLoader parent;
  final AppTask task;

  GuessRedpaperItemClickListener(GuessRedpaperListLoader parent, AppTask task) {
    this.parent = parent;
    this.task = task;
  }


  @Override
  public void onClick(View view) {
    // A new task listener is made per tap and keeps a back reference here, so its callbacks can
    // reach the fragment.
    AppDownloadHelper.startAppTask(parent.fragment.getMartianActivity(), task, new GuessRedpaperTaskListener(this));
  }


}
