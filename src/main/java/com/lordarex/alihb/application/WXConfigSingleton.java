package com.lordarex.alihb.application;

import com.lordarex.alihb.R;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * The application: the server setting, the options (configManager) and the session
 * (accountManager).
 */
public class WXConfigSingleton extends ImageLoader {

  public ConfigStore configManager;
  public AccountManager accountManager;

  public static WXConfigSingleton getInstance() {
    return (WXConfigSingleton) ImageLoader.getInstance();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    HttpUtils.setServerUrl(System.getProperty("alihb.server", getString(R.string.server_url)));
    configManager = new ConfigStore(this);
    configManager.loadOptions();
    accountManager = AccountManager.getInstance();
  }

  public boolean isVip() {
    RPAccount account = accountManager.getAccount();
    return account != null && account.getIsVip() == 1;
  }
}
