package com.lordarex.libnews.contract;

import com.lordarex.libnews.response.RPNewsItem;

import java.util.List;

/**
 * A channel's news list: pages of news and the ad items placed among them.
 */
public interface NewsListContract {

  interface View {
    void showLoading(String content);

    void stopLoading();

    void showErrorTip(String msg);

    void returnNewsListData(List<RPNewsItem> newsItems);

    void returnNewsAdsList(List<RPNewsItem> adsItems);

    void scrolltoTop();
  }
}
