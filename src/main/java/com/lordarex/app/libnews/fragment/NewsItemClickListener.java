/*
 * Handles row exposure and clicks for one news list fragment. Native ad items forward display and
 * click to their NativeAdModel origin. Other clicked items go to AppDownloadHelper, and if it does
 * not take them, the fragment opens the article.
 */
package com.lordarex.app.libnews.fragment;

import android.view.View;

import com.longyun.juhe_sdk.model.natives.NativeAdModel;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libnews.listener.NewsItemListener;
import com.lordarex.libnews.response.RPNewsItem;

class NewsItemClickListener implements NewsItemListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewsItemExposed(View view, MartianActivity activity, RPNewsItem item, int position) {
        // Items already flagged as exposed are skipped, and this method does not set the flag.
        // Plain news items and ads without an origin return before any display callback.
        if (item.isExposed()) {
            return;
        }
        if (!item.isAds() || item.getOrigin() == null) {
            return;
        }
        Object origin = item.getOrigin();
        if (origin instanceof NativeAdModel) {
            ((NativeAdModel)origin).onDisplay(view);
        }
    }

    /**
     * A native ad handles its own click. Otherwise AppDownloadHelper gets the first chance; only
     * items it does not treat as app tasks open the article, with the list position passed as the channel id.
     */
    @Override
    public void onNewsItemClick(View view, MartianActivity activity, RPNewsItem item, boolean readBefore, int position) {
        if (item.isAds() && item.getOrigin() != null) {
            Object origin = item.getOrigin();
            if (origin instanceof NativeAdModel) {
                ((NativeAdModel)origin).onClick(view);
                return;
            }
        }
        // A new AdDownloadListener is made for each click, so download messages reach this
        // fragment's activity.
        boolean isAppTask = AppDownloadHelper.handleNewsItem(activity, item, new AdDownloadListener(this));
        if (!isAppTask) {
            fragment.openNewsWebView(
                    activity, item.getContentUrl(), readBefore, item.getNewsId(), item.getUkey(), item.getTkey(), position);
        }
    }
}
