/*
 * Shows one channel's paged news list and mixes ads into it. initRecyclerView reads CHANNEL_ID and
 * requests page 0. The presenter answers through returnNewsListData, which replaces the list on
 * refresh or appends on load-more, and then requests ads when they are on. returnNewsAdsList
 * reports the ads and spreads them among the last items. pageIndex, randomSeed and the adapter's
 * refresh flag carry state between a request and its reply.
 */
package com.lordarex.app.libnews.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.libnews.activity.NewsWebViewActivity;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libnews.adapter.NewsListAdapter;
import com.lordarex.libnews.animation.ItemAnimation;
import com.lordarex.libnews.base.BaseModel;
import com.lordarex.libnews.base.MartianBasePresenter;
import com.lordarex.libnews.baserx.RxManager;
import com.lordarex.libnews.contract.NewsListContract;
import com.lordarex.libnews.fragment.BaseFragment;
import com.lordarex.libnews.listener.OnLoadMoreListener;
import com.lordarex.libnews.listener.OnRefreshListener;
import com.lordarex.libnews.model.NewsListModel;
import com.lordarex.libnews.presenter.NewsListPresenter;
import com.lordarex.libnews.response.RPNewsItem;
import com.lordarex.libnews.ui.IRecyclerView;
import com.lordarex.libnews.utils.GenericTypeUtil;
import com.lordarex.libnews.widget.LoadMoreFooterView;
import com.lordarex.libnews.widget.LoadingTip;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsListFragment extends BaseFragment<NewsListPresenter, NewsListModel> 
     implements NewsListContract.View, OnRefreshListener, OnLoadMoreListener {

    private IRecyclerView recyclerView;
    
    LoadingTip loadingTip;

    NewsListAdapter adapter;
    
    /**
     * Taken from the CHANNEL_ID argument, and 0 when there are no arguments. Channel 1 turns ads
     * on from the start.
     */
    private int channelId;
    
    private List<RPNewsItem> newsItems = new ArrayList<>();
    
    /**
     * The next page to request. It is reset to 0 on refresh and advanced only when a non-null page
     * arrives, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 0;
    
    /**
     * Starts below 10000 and is incremented before each first-page request. Each refresh therefore
     * sends a new seed, while load-more reuses the current one.
     */
    private int randomSeed = new Random().nextInt(10000);
    
    /**
     * Stays -1 unless the user is logged in when the view is created.
     */
    private Long userId = -1L;

    /**
     * While true, every news page reply also sends an ads request.
     */
    private boolean adsLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(getLayoutId(), container, false);
        recyclerView = (IRecyclerView) contentView.findViewById(R.id.irc);
        loadingTip = (LoadingTip) contentView.findViewById(R.id.loadedTip);
        rxManager = new RxManager();
        presenter = (MartianBasePresenter) GenericTypeUtil.getInstance(this, 0);
        model = (BaseModel) GenericTypeUtil.getInstance(this, 1);
        if (presenter != null) {
            presenter.mContext = getActivity();
        }
        if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            userId = WXConfigSingleton.getInstance().accountManager.getUser().getUid();
        }
        // The presenter must be attached before initRecyclerView, which sends the first page
        // request through it.
        attachPresenter();
        initRecyclerView();
        return contentView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.martian_fragment_news;
    }
    
    public void attachPresenter() {
        presenter.setVM(this, model);
    }
    
    protected void initRecyclerView(){
        if (getArguments() != null){
            channelId = getArguments().getInt("CHANNEL_ID");
            if (channelId == 1) {
                adsLoaded = true;
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsItems.clear();
        adapter = new NewsListAdapter(getMartianActivity(), newsItems, channelId, new NewsItemClickListener(this));
        adapter.setItemAnimation(new ItemAnimation());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        // First load asks for page 0 with a freshly incremented seed, like onRefresh but without
        // touching the refresh flag or the refresh indicator.
        if (adapter.getDataSize() <= 0) {
            pageIndex = 0;
            randomSeed++;
            presenter.getNewsListDataRequest(channelId, pageIndex, randomSeed, userId);
        }
    }
    
    final void openNewsWebView(
            MartianActivity activity,
            String contentUrl, boolean readBefore, String newsId, String ukey, String tkey, int channelId) {
        NewsWebViewActivity.startNewsWebView(
                activity,
                contentUrl, readBefore, newsId, ukey, tkey, channelId);
    }

    @Override
    public MartianActivity getMartianActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MartianActivity) {
            return (MartianActivity) activity;
        }
        return null;
    }

    @Override
    public void returnNewsListData(List<RPNewsItem> newsList) {
        if (newsList == null){
            return;
        }
        // pageIndex rises on every non-null reply, even an empty load-more page.
        pageIndex++;
        // The refresh flag set by onRefresh or onLoadMore decides whether the page replaces the
        // list or is appended. An empty appended page only shows the end footer.
        if (adapter.getPageBean().isRefresh()){
            recyclerView.setRefreshing(false);
            adapter.replaceAll(newsList);
        } else {
            if (newsList.size() > 0){
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                adapter.addNewsItems(newsList);
            } else {
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
        // The ads request goes out only after the list is updated, so its reply is merged into the
        // new items.
        if (adsLoaded) {
            presenter.getAdsListDataRequest(channelId, true);
        }
    }

    @Override
    public void returnNewsAdsList(List<RPNewsItem> newsAdsList) {
        if (newsAdsList == null){
            return;
        }
        for (RPNewsItem adsItem : newsAdsList) {
            AdReporter.report(adsItem.getExposeReportUrls());
        }
        List<RPNewsItem> currentList = adapter.getNewsItems();
        // With a null list, fewer than 10 items or no ads, the ads are simply appended at the end.
        if (currentList == null || currentList.size() < 10 || newsAdsList.isEmpty()) {
            adapter.addNewsItems(newsAdsList);
            return;
        }
        // Ads are spaced 10 / ad count apart among the last ten items. With 20 items and 2 ads the
        // ratio is 5: the first ad goes in at 20 - 9 = 11 and the second at 21 - (9 - 5) = 17.
        int ratio = 10 / newsAdsList.size();
        int currentPosition = 0;
        for (RPNewsItem adsItem : newsAdsList) {
            currentList.add(currentList.size() - (9 - (currentPosition) * ratio), adsItem);
            currentPosition++;
        }
        adapter.notifyDataSetChanged();
    }

    private void loadNativeAds() {
        NewsAdLoadListener adListener = new NewsAdLoadListener(this);
        NativeAD nativeAD = new NativeAD(ImageLoader.getInstance(), "", "", adListener);
        nativeAD.loadAD(1);
    }

    /**
     * Sends one ads request and turns ads on, so later page replies request ads too. Repeat calls
     * do nothing.
     */
    public void loadAdsIfNeeded() {
        if (!adsLoaded) {
            presenter.getAdsListDataRequest(channelId, true);
            adsLoaded = true;
        }
    }

    @Override
    public void scrolltoTop() {
        // Up to two received pages are scrolled smoothly; beyond that the list jumps straight to
        // the top.
        if (pageIndex <= 2) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh flag is set before the request so that the reply replaces the list and
        // errors go to the refresh indicator.
        adapter.getPageBean().setRefresh(true);
        pageIndex = 0;
        randomSeed++;
        recyclerView.setRefreshing(true);
        presenter.getNewsListDataRequest(channelId, pageIndex, randomSeed, userId);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        adapter.getPageBean().setRefresh(false);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        presenter.getNewsListDataRequest(channelId, pageIndex, randomSeed, userId);
    }

    @Override
    public void showLoading(String content) {
        // The full loading tip appears only for a refresh into an empty list.
        if (adapter.getPageBean().isRefresh()  && adapter.getDataSize() <= 0) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        this.loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // On a refresh error the error tip is shown only when no items are displayed; with
        // existing items only the refresh indicator stops.
        if (adapter.getPageBean().isRefresh()) {
            if (adapter.getDataSize() <= 0) {
                loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadingTip.setTips(getResources().getString(R.string.net_error));
            }
            recyclerView.setRefreshing(false);
        } else {
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    /**
     * Converts native ad data into a news item with the ad author label and the current time. App
     * ads use their icon as the image, other ads their main image.
     */
    public RPNewsItem toNewsItem(NativeADDataRef dataRef) {
        RPNewsItem item = new RPNewsItem();
        item.setSummary(dataRef.getDesc());
        item.setAuthor("广告");
        List<String> iconUrls = new ArrayList<>();
        if (dataRef.isAPP()) {
            iconUrls.add(dataRef.getIconUrl());
        } else {
            iconUrls.add(dataRef.getImgUrl());
        }
        item.setImageUrls(iconUrls);
        item.setTitle(dataRef.getTitle());
        item.setPostTime(System.currentTimeMillis());
        return item;
    }
}
