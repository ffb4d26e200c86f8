/*
 * Handles a tap on a news item. Items without a content URL show an error toast; the others go to
 * AppDownloadHelper.handleNewsItem, and when that returns false the content URL opens in the
 * fragment's news web view.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.libnews.utils.ThemeColorUtil;
import com.lordarex.libnews.response.RPNewsItem;
import com.ta.utdid2.android.utils.StringUtils;

class NewsItemClickListener implements View.OnClickListener {
  final RedpaperHomeFragment fragment;
  final RPNewsItem item;
  final TextView titleView;
  NewsItemClickListener(RedpaperHomeFragment f, RPNewsItem i, TextView t) {
    fragment = f;
    item = i;
    titleView = t;
  }
  @Override
  public void onClick(View v) {
    if (item == null || StringUtils.isEmpty(item.getContentUrl())) {
      fragment.getMartianActivity().showMessage("获取资讯详情失败");
      return;
    }
    boolean showDownload = AppDownloadHelper.handleNewsItem(
        fragment.getMartianActivity(), item,
        new NewsItemDownloadListener(this));
    // The title is recolored to the theme's secondary text color on both paths, after
    // handleNewsItem has run.
    titleView.setTextColor(ThemeColorUtil.getThemeColor(
        fragment.getMartianActivity(), R.attr.textColorSecondary));
    // A true result means the helper has taken over the item, so no web view is opened.
    if (!showDownload) {
      fragment.openNewsWebView(fragment.getMartianActivity(), item.getContentUrl(), true, item.getNewsId(),
          item.getUkey(), item.getTkey(), 2);
    }
  }
}
