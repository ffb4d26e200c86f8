package com.lordarex.libnews.model;

import android.text.TextUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libnews.base.BaseModel;
import com.lordarex.libnews.response.RPNewsItem;
import com.lordarex.libnews.response.RPNewsItemList;
import com.lordarex.libnews.task.NewsListTask;
import com.maritan.utils.KeyEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a channel's news pages and the feed ads shown among them as news items.
 */
public class NewsListModel implements BaseModel {

  private static final String FEED_ADS_URL =
      "https://api.feedserver.example/redpaper/dv/get_feed_ads_list.do";

  /** uid -1 (logged out) gets the page without read marks. */
  public void loadNews(int channelId, int page, int seed, Long uid,
      final Callback<List<RPNewsItem>> callback) {
    NewsListTask task = new NewsListTask() {
      @Override
      public void onDataReceived(Object data) {
        List<RPNewsItem> items = ((RPNewsItemList) data).getNewsItems();
        callback.onLoaded(items == null ? new ArrayList<RPNewsItem>() : items);
      }

      @Override
      protected void onResultError(CommResultError error) {
        callback.onError(error.toString());
      }
    };
    if (uid != null && uid > 0) {
      task.getParams().setUid(uid);
    }
    task.getParams().setChannelId(channelId);
    task.getParams().setPage(page);
    task.getParams().setSeed(seed);
    task.executeParallel();
  }

  /** The visible feed ads, each as an ad news item; an error gives an empty list. */
  public void loadAds(final Callback<List<RPNewsItem>> callback) {
    new FeedAdsRequestTask() {
      @Override
      public void onDataReceived(Object data) {
        List<RPNewsItem> items = new ArrayList<>();
        for (AppTask task : ((AppTaskList) data).getApps()) {
          if (task.visibility != 0) {
            items.add(toNewsItem(task));
          }
        }
        callback.onLoaded(items);
      }

      @Override
      public void onResultError(CommResultError error) {
        callback.onError(error.toString());
      }
    }.execute(FEED_ADS_URL);
  }

  /**
   * An app task as an ad item: its poster or icon, its title with its description (on a second
   * line, or after a dash on a poster), keys of its title and page, its app and report URLs.
   */
  private static RPNewsItem toNewsItem(AppTask task) {
    RPNewsItem item = new RPNewsItem();
    item.setAds(true);
    item.setNewsId(task.id);
    item.setSummary(task.desc);
    item.setAuthor("广告");
    item.setContentUrl(task.homepageUrl);
    item.setPostTime(System.currentTimeMillis());
    if (task.posterUrls != null && !task.posterUrls.isEmpty()) {
      item.setImageUrls(task.posterUrls);
      item.setPosterView(true);
    } else {
      item.addImageUrl(task.iconUrl);
    }
    String title = task.title == null ? "" : task.title;
    item.setTitle(TextUtils.isEmpty(task.desc) || title.equals(task.desc) ? title
        : title + (item.isPosterView() ? " - " : "\n") + task.desc);
    item.setTkey(KeyEncoder.encode(title.getBytes()));
    item.setUkey(KeyEncoder.encode((task.homepageUrl == null ? "" : task.homepageUrl).getBytes()));
    item.getExtra().put("packageName", task.packageName);
    item.getExtra().put("name", task.name);
    item.getExtra().put("downloadUrl", task.downloadUrl);
    item.setDownloadDirectly(task.downloadDirectly);
    item.setDownloadHint(task.downloadHint);
    item.setDplink(task.dplink);
    item.setExposeReportUrls(task.exposeReportUrls);
    item.setClickReportUrls(task.clickReportUrls);
    item.setDownloadStartedReportUrls(task.downloadStartedReportUrls);
    item.setDownloadFinishedReportUrls(task.downloadFinishedReportUrls);
    item.setInstallStartedReportUrls(task.installStartedReportUrls);
    item.setInstallFinishedReportUrls(task.installFinishedReportUrls);
    item.setOpenDplinkReportUrls(task.openDplinkReportUrls);
    return item;
  }
}
