package com.lordarex.apptask.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads an app at once with the system's download manager, into the public downloads folder.
 */
public class AppDownloader {

  /** The file is named {@code name}, or after the URL when the name is empty. */
  public static void download(Activity activity, String url, String name) {
    Uri uri = Uri.parse(url);
    DownloadManager.Request request = new DownloadManager.Request(uri);
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
        TextUtils.isEmpty(name) ? uri.getLastPathSegment() : name);
    ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
  }
}
