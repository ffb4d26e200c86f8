package com.lordarex.apptask.task;

import com.lordarex.apptask.request.FeedAdsRequestTask;

/**
 * Loads the home's banner app tasks (an AppTaskList; those with a poster show as banners).
 */
public abstract class BannerAdsRequestTask extends FeedAdsRequestTask {

  public void request() {
    execute("http://api.redpaper.example/redpaper/dv/get_banner_ads.do");
  }
}
