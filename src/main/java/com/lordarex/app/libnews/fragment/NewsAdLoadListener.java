/*
 * Turns native ads loaded for one news list page into news items and mixes them into that page's
 * adapter. Each ad is marked as exposed against the page's loading tip before it is converted.
 */
package com.lordarex.app.libnews.fragment;

import com.lordarex.libnews.response.RPNewsItem;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

class NewsAdLoadListener implements NativeAD.NativeAdListener {

    final NewsListFragment pageFragment;

    NewsAdLoadListener(NewsListFragment newsListFragment) {
        pageFragment = newsListFragment;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> adList) {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        List<RPNewsItem> ads = new ArrayList<RPNewsItem>();
        for (NativeADDataRef adItem : adList) {
            adItem.onExposured(pageFragment.loadingTip);
            ads.add(pageFragment.toNewsItem(adItem));
        }
        List<RPNewsItem> news = pageFragment.adapter.getNewsItems();
        // With at least ten news items, the ads are inserted into the list the adapter returns,
        // and the adapter is then asked to refresh. With fewer items, they are simply appended
        // through addNewsItems.
        if (news != null && news.size() >= 10) {
            int index = 0;
            // Spread the ads evenly over the last ten news items
            int step = 10 / adList.size();
            for (RPNewsItem newsItem : ads) {
                news.add(
                        news.size() - (9 - (index++) * step),
                        newsItem);
            }
            pageFragment.adapter.notifyDataSetChanged();
        } else {
            pageFragment.adapter.addNewsItems(ads);
        }
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {

    }
}
