/*
 * Download events for a tapped news card: only download start is acted on, with a toast naming the
 * app, and open, finish and install do nothing.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;

class NewsCardDownloadListener implements AppTaskListener {
  final NewsCardClickListener parent;
  NewsCardDownloadListener(NewsCardClickListener p) { parent = p; }
  @Override
  public void onAppOpened(AppTask task) {
  }

  @Override
  public void onDownloadStarted(AppTask task) {
    parent.fragment.getMartianActivity().showMessage("开始下载 " + task.name);
  }

  @Override
  public void onDownloadFinished(AppTask task) {
  }

  @Override
  public void onInstalled(AppTask task) {
  }

}
