package com.lordarex.libnews.contract;

import com.lordarex.libnews.response.RPChannel;

import java.util.List;

/**
 * The news screen: one tab per channel of the user.
 */
public interface NewsMainContract {

  interface View {
    void showLoading(String content);

    void stopLoading();

    void showErrorTip(String msg);

    void returnMineNewsChannels(List<RPChannel> channels);
  }
}
