/*
 * Background thread that fetches the options JSON from the configured URL, parses it, saves the
 * raw text and installs the parsed options in the config manager. If any step of that download
 * path throws, it falls back to the previously saved options. A remote enableVIP2 flag or VIP
 * status turns on the always-task setting, and that setting then forces enableVIP2 on whichever
 * options get installed.
 */
package com.lordarex.alihb.e;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.data.WXOptions;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libcomm.utils.JsonUtils;

public class OptionsLoader extends Thread {

  @Override
  public void run() {
    WXOptions mOptions = null;
    try {
      String content = HttpUtils.get(WXConfigSingleton.getInstance().getString(R.string.options_url),
          null);
      mOptions = JsonUtils.getInstance().fromJson(content, WXOptions.class);

      WXConfigSingleton.getInstance().configManager.saveOptions(content);

      // A null parse result throws here and is handled by the catch, the same as a network error.
      if (mOptions.enableVIP2 || WXConfigSingleton.getInstance().isVip()) {
        WXConfigSingleton.getInstance().configManager.enableAlwaysTask();
      }
    } catch (Exception e) {
      // fall back to the saved options
      mOptions = WXConfigSingleton.getInstance().configManager.loadOptions();
    }

    if (mOptions != null) {
      // This is checked for both fresh and saved options, so a set flag also forces VIP2 on when
      // the fallback is used.
      if (WXConfigSingleton.getInstance().configManager.isAlwaysEnableTask()) {
        mOptions.enableVIP2 = true;
      }
      WXConfigSingleton.getInstance().configManager.setOptions(mOptions);
    }
  }

}
