/*
 * Holds the app's configuration: a redpaper DAO for saving and querying packets, a URL list filled
 * asynchronously, options kept as JSON in a file, and a preference flag for always enabling tasks.
 * loadWebConfig starts the options loader and starts the URL list fetch only when none is held or
 * pending; UrlListCallback then sets urlList or clears loading.
 */
package com.lordarex.alihb.application;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.maritan.utils.FileHelper;
import com.lordarex.alihb.data.Redpaper;
import com.lordarex.alihb.data.RedpaperDao;
import com.lordarex.alihb.data.UrlList;
import com.lordarex.alihb.data.WXOptions;
import com.lordarex.alihb.e.OptionsLoader;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.libmars.utils.PrefsHelper;

import java.io.IOException;

public class ConfigStore {

  private static final String ALWAYS_ENABLE_TASK_KEY = "PREF_ALWAYS_ENABLE_TASK";
  private static final String OPTIONS_FILE_KEY = "wxoptions_json_file";
  private Context context;
  private RedpaperDao redpaperDao;
  /**
   * Package-visible so UrlListCallback can publish into it; it stays null until a fetch succeeds.
   */
  UrlList urlList;
  /**
   * True while a URL fetch is pending; in the shown code only a failure resets it.
   */
  boolean loading = false;
  private WXOptions options;

  public ConfigStore(Context context) {
    this.context = context;
    redpaperDao = RedpaperDao.getInstance();
    options = new WXOptions();
  }

  public UrlList getUrlList() {
    return urlList;
  }

  public void saveRedpaper(Redpaper redpaper) {
    redpaperDao.insert(redpaper);
  }

  public Cursor queryRedpapers() {
    return redpaperDao.query();
  }

  public void loadWebConfig() {
    // The options loader starts on every call, unlike the guarded URL fetch.
    new OptionsLoader().start();
    if (urlList == null && !loading) {
      loading = true;
      new UrlListCallback(this).execute("http://ads-server.example:8081/redpaper/ads/web_loader.txt");
    }
  }

  public WXOptions loadOptions() {
    try {
      String content = FileHelper.readFile(context,
          OPTIONS_FILE_KEY);
      // An empty or missing file or an IOException falls through to new default options, which
      // also replace the held field.
      if (!TextUtils.isEmpty(content)) {
        options = JsonUtils.getInstance().fromJson(content, WXOptions.class);
        return options;
      }
    } catch (IOException e) {
      // fall back to default options
    }
    
    options = new WXOptions();
    return options;
  }

  public void saveOptions(String optionsStr) {
    try {
      FileHelper.writeFile(context,
          OPTIONS_FILE_KEY, optionsStr);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void setOptions(WXOptions options) {
    this.options = options;
  }

  public WXOptions getOptions() {
    return options;
  }

  public boolean isAlwaysEnableTask() {
    return PrefsHelper.getBoolean(context, ALWAYS_ENABLE_TASK_KEY, false);
  }

  public void enableAlwaysTask() {
    PrefsHelper.putBoolean(context, ALWAYS_ENABLE_TASK_KEY, true);
  }
}
