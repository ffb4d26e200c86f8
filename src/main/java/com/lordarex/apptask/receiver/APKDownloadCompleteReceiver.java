package com.lordarex.apptask.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.lordarex.apptask.util.AppTaskInstallUtils;

/**
 * Hears the system DownloadManager finish a download: a downloaded apk's task hears it and the
 * package installer opens for it. Subclasses add their reports in onDownloadComplete.
 */
public class APKDownloadCompleteReceiver extends BroadcastReceiver {

  private Uri fileUri;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
      return;
    }
    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
    try {
      if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
          != DownloadManager.STATUS_SUCCESSFUL) {
        return;
      }
      fileUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
    } finally {
      cursor.close();
    }
    onDownloadComplete(context, fileUri.getLastPathSegment());
  }

  /** A download named fileName finished: an apk's task hears it and the installer opens. */
  protected void onDownloadComplete(Context context, String fileName) {
    if (!fileName.endsWith(".apk")) {
      return;
    }
    AppTaskInstallUtils.downloadFinished(fileName);
    Intent install = new Intent(Intent.ACTION_VIEW)
        .setDataAndType(fileUri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    context.startActivity(install);
  }
}
