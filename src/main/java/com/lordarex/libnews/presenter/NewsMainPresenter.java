/*
 * Runs the channels request through a NewsMainModel for the news screen, wrapping it in
 * showLoading and stopLoading and passing either the channel list or the error text to the view.
 */
package com.lordarex.libnews.presenter;

import com.lordarex.libnews.base.BaseModel;
import com.lordarex.libnews.base.MartianBasePresenter;
import com.lordarex.libnews.contract.NewsMainContract;
import com.lordarex.libnews.model.NewsMainModel;
import com.lordarex.libnews.response.RPChannel;

import java.util.List;

/**
 * Gives the news screen the user's channels.
 */
public class NewsMainPresenter extends MartianBasePresenter<NewsMainContract.View> {

  @Override
  public void loadMineChannelsRequest(Long uid) {
    // setVM must have run with a NewsMainModel before this call, or the cast below fails.
    view.showLoading("加载中...");
    ((NewsMainModel) model).loadChannels(uid, new BaseModel.Callback<List<RPChannel>>() {
      @Override
      public void onLoaded(List<RPChannel> channels) {
        view.stopLoading();
        view.returnMineNewsChannels(channels);
      }

      @Override
      public void onError(String message) {
        view.stopLoading();
        view.showErrorTip(message);
      }
    });
  }
}
