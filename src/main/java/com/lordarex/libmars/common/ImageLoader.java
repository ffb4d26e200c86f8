package com.lordarex.libmars.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * The libmars application base: the app instance, its guide and notification flags, manifest
 * meta-data, and image loading into views.
 */
public class ImageLoader extends Application {

  /** Selects the test server paths. */
  public static boolean debugMode = false;

  /** When false, displayImage leaves views with their loading placeholder. */
  public static boolean enabled = true;

  private static final String PREFS = "libmars";
  private static final String GUIDE_KEY = "guide_shown_version";
  private static final String NOTIFIED_KEY = "notified_";

  private static ImageLoader instance;

  public static ImageLoader getInstance() {
    return instance;
  }

  public static boolean isInitialized() {
    return instance != null;
  }

  /** Called by the launch screen on resume: the app counts as started from then on. */
  public static void onActivityResumed() {
    started = true;
  }

  private static boolean started = false;

  public static boolean isAppStarted() {
    return started;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  private SharedPreferences prefs() {
    return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** True until the first run of this app version has been seen. */
  public boolean shouldShowGuide(Context context) {
    int version = 0;
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // version 0
    }
    if (prefs().getInt(GUIDE_KEY, -1) == version) {
      return false;
    }
    prefs().edit().putInt(GUIDE_KEY, version).apply();
    return true;
  }

  /** True the first time a key is seen, so each item is notified once. */
  public boolean shouldNotify(String key) {
    if (prefs().getBoolean(NOTIFIED_KEY + key, false)) {
      return false;
    }
    prefs().edit().putBoolean(NOTIFIED_KEY + key, true).apply();
    return true;
  }

  public String getMetaValue(String name) {
    try {
      ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
          PackageManager.GET_META_DATA);
      Bundle meta = info.metaData;
      return meta == null ? null : meta.getString(name);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /** The label that analytics events carry: package and version. */
  public String getAppTag() {
    String version = "";
    try {
      version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // no version
    }
    return getPackageName() + "_" + version;
  }

  public File getPhotoDirectory() {
    File dir = new File(getExternalFilesDir(null), "photos");
    dir.mkdirs();
    return dir;
  }

  /**
   * Shows res[0] while loading, res[1] for an empty url and res[2] when loading fails.
   */
  public static void displayImage(final String url, final ImageView view, final int[] res) {
    if (url == null || url.length() == 0) {
      view.setImageResource(res[1]);
      return;
    }
    view.setImageResource(res[0]);
    if (!enabled) {
      return;
    }
    view.setTag(url);
    new AsyncTask<Void, Void, Bitmap>() {
      @Override
      protected Bitmap doInBackground(Void... params) {
        try {
          InputStream in = new URL(url).openStream();
          try {
            return BitmapFactory.decodeStream(in);
          } finally {
            in.close();
          }
        } catch (Exception e) {
          return null;
        }
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
        if (!url.equals(view.getTag())) {
          return;
        }
        if (bitmap == null) {
          view.setImageResource(res[2]);
        } else {
          view.setImageBitmap(bitmap);
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
