/*
 * Runnable run on the UI thread when a download starts: it relabels the detail activity's download
 * button, greys its background and stops it taking taps.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.alihb.R;

class DownloadingButtonUpdater implements Runnable {

  final AppwallDownloadListener listener;

  DownloadingButtonUpdater(AppwallDownloadListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.owner.activity.downloadButton.setText("下载中...");
    listener.owner.activity.downloadButton.setBackgroundResource(R.drawable.border_button_grey);
    listener.owner.activity.downloadButton.setClickable(false);
  }

}
