package com.lordarex.libnews.base;

import android.content.Context;

/**
 * A news presenter holding its view and model. The fragments call the requests on this base type,
 * so each presenter overrides the ones its screen makes; the others do nothing.
 */
public abstract class MartianBasePresenter<V> {

  public Context mContext;
  protected V view;
  protected BaseModel model;

  public void setVM(V view, BaseModel model) {
    this.view = view;
    this.model = model;
  }

  /** Loads the channels of the user (uid -1 when logged out). */
  public void loadMineChannelsRequest(Long uid) {
  }

  /** Loads a page of a channel's news; the seed varies the order from one refresh to the next. */
  public void getNewsListDataRequest(int channelId, int page, int seed, Long uid) {
  }

  /** Loads the ad items of a channel's list. */
  public void getAdsListDataRequest(int channelId, boolean feedAds) {
  }
}
