/*
 * Forwards a channel list's news and ad requests to its model and routes each result back to the
 * list view. setVM must first have given it a view and a NewsListModel, since both are used
 * unchecked and the model is cast.
 */
package com.lordarex.libnews.presenter;

import com.lordarex.libnews.base.BaseModel;
import com.lordarex.libnews.base.MartianBasePresenter;
import com.lordarex.libnews.contract.NewsListContract;
import com.lordarex.libnews.model.NewsListModel;
import com.lordarex.libnews.response.RPNewsItem;

import java.util.List;

/**
 * Gives a channel's list its news pages and its ad items.
 */
public class NewsListPresenter extends MartianBasePresenter<NewsListContract.View> {

  @Override
  public void getNewsListDataRequest(int channelId, int page, int seed, Long uid) {
    // Both the success and the error paths call stopLoading, so every loading indicator started
    // here is stopped once the request ends.
    view.showLoading("加载中...");
    ((NewsListModel) model).loadNews(channelId, page, seed, uid,
        new BaseModel.Callback<List<RPNewsItem>>() {
          @Override
          public void onLoaded(List<RPNewsItem> items) {
            view.stopLoading();
            view.returnNewsListData(items);
          }

          @Override
          public void onError(String message) {
            view.stopLoading();
            view.showErrorTip(message);
          }
        });
  }

  /** The ads come from the feed-ads list; a failed load shows none. */
  @Override
  public void getAdsListDataRequest(int channelId, boolean feedAds) {
    ((NewsListModel) model).loadAds(new BaseModel.Callback<List<RPNewsItem>>() {
      @Override
      public void onLoaded(List<RPNewsItem> items) {
        // When no feed ad is visible, the model hands over an empty list and the view receives
        // that.
        view.returnNewsAdsList(items);
      }

      @Override
      public void onError(String message) {
      }
    });
  }
}
