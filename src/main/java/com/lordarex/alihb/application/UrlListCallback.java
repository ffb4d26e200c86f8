package com.lordarex.alihb.application;

import com.lordarex.alihb.data.UrlList;
import com.lordarex.alihb.e.UrlListTask;

/**
 * Publishes the fetched URL list to ConfigStore. A failure leaves urlList unset and lets the next
 * loadWebConfig fetch it again.
 */
class UrlListCallback extends UrlListTask {
  final ConfigStore configStore;
  
  UrlListCallback(ConfigStore configStore) {
    this.configStore = configStore;
  }

  @Override
  public void onLoaded(UrlList urlList) {
      configStore.urlList = urlList;
  }

  @Override
  public void onFailure() {
      configStore.loading = false;
  }

}
