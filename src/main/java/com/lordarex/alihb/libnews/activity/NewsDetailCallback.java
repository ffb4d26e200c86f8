/*
 * Receives the loaded news item for the article shown in the news activity and stores it there.
 * When the item has a first image URL, it starts loading the bitmap used for sharing. A null item
 * is ignored, and errors leave the activity unchanged.
 */
package com.lordarex.alihb.libnews.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libnews.task.NewsItemLoadTask;
import com.lordarex.libnews.response.RPNewsItem;
import com.ta.utdid2.android.utils.StringUtils;

class NewsDetailCallback extends NewsItemLoadTask {
    final NewsWebViewActivity activity;

    NewsDetailCallback(NewsWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDataReceived(Object data) {
        RPNewsItem newsItem = (RPNewsItem) data;
        handleNewsItem(newsItem);
    }

    @Override
    protected void showLoading(boolean toShow) {

    }

    public void handleNewsItem(RPNewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        activity.newsItem = newsItem;
        // An article read before skips the reading progress. The reading and reward flags are set
        // at once, the guide is refreshed and share ads are loaded, just as after a claimed
        // reward.
        if (activity.newsItem.getReadBefore()) {
            activity.readingStarted = true;
            activity.rewardClaimed = true;
            activity.postGuideRefresh();
            activity.loadShareAds();
        }

        // Only the first image URL feeds the share bitmap; a null or empty list or an empty first
        // URL leaves the bitmap unloaded.
        if (newsItem.getImageUrls() == null || newsItem.getImageUrls().isEmpty()
                || StringUtils.isEmpty(newsItem.getImageUrls().get(0))) {
            return;
        }

        activity.loadShareBitmap(newsItem.getImageUrls().get(0));
    }

    @Override
    public void onResultError(CommResultError error) {

    }
}
