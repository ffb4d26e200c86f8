package com.lordarex.alihb.analytics;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.d.StringPairCallback;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * On confirm, enqueues the system download and then passes (fileName, downloadUrl) to the optional
 * callback. The callback runs even when an empty URL made the download a no-op.
 */
final class DownloadConfirmListener implements DialogHelper.ConfirmCallback {

  final MartianActivity context;
  final String downloadUrl;
  final String fileName;
  final StringPairCallback callback;

  DownloadConfirmListener(MartianActivity context, String downloadUrl, String fileName, StringPairCallback callback) {
    this.context = context;
    this.downloadUrl = downloadUrl;
    this.fileName = fileName;
    this.callback = callback;
  }

  @Override
  public void onConfirm() {
    AppDownloadHelper.startSystemDownload(context, downloadUrl, fileName, WXConfigSingleton.DOWNLOAD_FOLDER);
    if (callback != null) {
      callback.onResult(fileName, downloadUrl);
    }
  }
}
