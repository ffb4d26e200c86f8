/*
 * Guesses a file name for a web download, optionally asks the user to confirm it in a dialog, then
 * queues the request with the system DownloadManager and reports the start to the listener. Both
 * paths end in enqueue, so the listener hears only of downloads actually queued; the cancel button
 * queues nothing and calls nothing.
 */
package com.lordarex.libmars.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.URLUtil;

/**
 * Hands a web page's download to the system DownloadManager.
 */
public class ShareUtils {

  public interface DownloadListener {
    void onDownloadStarted(String appName, String url);
  }

  /**
   * Downloads url through the DownloadManager under the file name guessed from the URL, content
   * disposition and mime type. With showHint the user confirms first.
   */
  public static void startDownload(final Activity activity, final String url,
      String contentDisposition, final String mimetype, final DownloadListener listener,
      boolean showHint) {
    // Worked out once so the dialog message and the download title show the same name.
    final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
    if (!showHint) {
      enqueue(activity, url, fileName, mimetype, listener);
      return;
    }
    new AlertDialog.Builder(activity)
        .setMessage("是否下载" + fileName + "？")
        .setNegativeButton("取消", null)
        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            enqueue(activity, url, fileName, mimetype, listener);
          }
        })
        .show();
  }

  private static void enqueue(Activity activity, String url, String fileName, String mimetype,
      DownloadListener listener) {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    request.setMimeType(mimetype);
    request.setTitle(fileName);
    // The notification stays after completion, so the user can open the finished file from it.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    // Runs after enqueue returns; the guessed file name arrives in the listener's appName
    // argument.
    listener.onDownloadStarted(fileName, url);
  }
}
