package com.lordarex.apptask.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lordarex.alihb.analytics.DialogHelper;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.maritan.utils.StringChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Installed apps: whether a package is installed, and starting it. App tasks: opening the task's
 * app, or downloading it through the system DownloadManager (after a confirm when the task asks),
 * or showing its page; the task's listener hears each step, the download and install steps from
 * the receivers.
 */
public class AppTaskInstallUtils {

  /** The listeners of the tasks whose apps download, by apk file name. */
  private static final Map<String, AppTask> downloadingTasks = new HashMap<>();
  private static final Map<String, AppTaskListener> listeners = new HashMap<>();

  public static boolean isAppInstalled(Context context, String packageName) {
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** Starts the app's launcher screen; false when it is not installed. */
  public static boolean startApp(Context context, String packageName) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return true;
  }

  /** The apk file a task's app downloads to: the package name, else the URL's file name. */
  public static String apkFileName(String packageName, String downloadUrl) {
    if (!TextUtils.isEmpty(packageName)) {
      return packageName + ".apk";
    }
    String name = StringChecker.fileNameOf(downloadUrl);
    return name.endsWith(".apk") ? name : name + ".apk";
  }

  /**
   * Runs an app task: an installed app opens (at the deep link when there is one); otherwise the
   * app downloads when the task says so, else the task's page opens.
   */
  public static void startTask(MartianActivity activity, final AppTask task,
      final AppTaskListener listener) {
    listener.onTaskClicked(task);
    AdReporter.report(task.clickReportUrls);
    if (!TextUtils.isEmpty(task.packageName) && isAppInstalled(activity, task.packageName)) {
      if (!TextUtils.isEmpty(task.dplink)) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.dplink)));
        AdReporter.report(task.openDplinkReportUrls);
        listener.onAppOpened(task);
      } else if (startApp(activity, task.packageName)) {
        AdReporter.report(task.openAppReportUrls);
        listener.onAppOpened(task);
      }
      return;
    }
    if (TextUtils.isEmpty(task.downloadUrl) || !task.downloadDirectly && !TextUtils.isEmpty(task.homepageUrl)) {
      if (!TextUtils.isEmpty(task.homepageUrl)) {
        WebViewActivity.startWebViewActivity(activity, task.homepageUrl, task.downloadHint);
      }
      return;
    }
    String fileName = apkFileName(task.packageName, task.downloadUrl);
    synchronized (AppTaskInstallUtils.class) {
      downloadingTasks.put(fileName, task);
      listeners.put(fileName, listener);
    }
    if (task.downloadHint) {
      final Context context = activity.getApplicationContext();
      final String name = fileName;
      DialogHelper.showConfirmDialog(activity, "文件下载", "是否下载 \"" + fileName + "\"？", "确认",
          new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
              download(context, task, name, listener);
            }
          });
    } else {
      download(activity, task, fileName, listener);
    }
  }

  /** Hands the app's download to the system DownloadManager, into the app download folder. */
  private static void download(Context context, AppTask task, String fileName,
      AppTaskListener listener) {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(task.downloadUrl));
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalPublicDir(WXConfigSingleton.DOWNLOAD_FOLDER, fileName);
    ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    AdReporter.report(task.downloadStartedReportUrls);
    listener.onDownloadStarted(task);
  }

  /** The download of this apk file ended: its task's listener hears it. */
  public static synchronized void downloadFinished(String fileName) {
    AppTaskListener listener = listeners.get(fileName);
    if (listener != null) {
      listener.onDownloadFinished(downloadingTasks.get(fileName));
    }
  }

  /** This app was installed: the listener of its task hears it. */
  public static synchronized void appInstalled(String packageName) {
    String fileName = packageName + ".apk";
    AppTaskListener listener = listeners.remove(fileName);
    AppTask task = downloadingTasks.remove(fileName);
    if (listener != null) {
      listener.onInstalled(task);
    }
  }
}
