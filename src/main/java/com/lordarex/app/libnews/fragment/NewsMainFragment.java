/*
 * Hosts the news tabs. onCreateView binds the tab bar, pager and toolbar, may start a pulsing
 * guide image, then builds and attaches the presenter and requests the user's channels. The
 * presenter replies through returnMineNewsChannels, which creates one NewsListFragment per channel
 * and ties the tabs to the pager. The fragment also refreshes the balance on each start and can
 * show a full-screen share-hint popup.
 */
package com.lordarex.app.libnews.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libnews.adapter.ChannelPagerAdapter;
import com.lordarex.libnews.base.BaseModel;
import com.lordarex.libnews.base.MartianBasePresenter;
import com.lordarex.libnews.baserx.RxManager;
import com.lordarex.libnews.contract.NewsMainContract;
import com.lordarex.libnews.fragment.BaseFragment;
import com.lordarex.libnews.utils.GenericTypeUtil;
import com.lordarex.libnews.utils.ThemeColorUtil;
import com.lordarex.libnews.model.NewsMainModel;
import com.lordarex.libnews.presenter.NewsMainPresenter;
import com.lordarex.libnews.response.RPChannel;

import java.util.ArrayList;
import java.util.List;

public class NewsMainFragment extends BaseFragment<NewsMainPresenter, NewsMainModel> implements NewsMainContract.View {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    Toolbar toolbar;
    ChannelPagerAdapter pagerAdapter;
    ImageView guideImage;
    /**
     * Kept so onDestroyView can cancel the endless pulse. It is null if the guide never started.
     */
    private AnimatorSet guideAnimation;
    /**
     * Stays -1 unless the user is logged in when the view is created. Otherwise it holds the uid
     * sent with the channel request.
     */
    private Long userId = -1L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(getLayoutId(), null);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tabs);
        viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        // Keeps one channel page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        
        guideImage = (ImageView) contentView.findViewById(R.id.martian_news_main_guide);
        // The guide pulses only while the NEWS_MAIN_GUIDE config value is below 3. Otherwise it is
        // not made visible here.
        if (WXConfigSingleton.getInstance().getConfigInt("NEWS_MAIN_GUIDE") < 3) {
            startGuideAnimation();
        }

        guideImage.setOnClickListener(new ReadRewardClickListener(this));
        
        if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            userId = WXConfigSingleton.getInstance().accountManager.getUser().getUid();
        }
        rxManager = new RxManager();
        // Presenter and model are built after the views, because the channel reply writes into
        // viewPager and tabLayout. attachPresenter and loadMineChannels skip their calls when
        // these are missing.
        presenter = (MartianBasePresenter) GenericTypeUtil.getInstance(this, 0);
        model = (BaseModel) GenericTypeUtil.getInstance(this, 1);
        if (presenter != null) {
            presenter.mContext = getActivity();
        }
        attachPresenter();
        loadMineChannels();
        return contentView;
    }

    /**
     * Scales the guide 1 to 1.1 and back on both axes together, 2.5 s per cycle, repeating until
     * the view is destroyed.
     */
    public void startGuideAnimation() {
        guideImage.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(guideImage, "scaleX", 1f, 1.1f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(guideImage, "scaleY", 1f, 1.1f, 1f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.setDuration(2500);
        animSet.start();
        guideAnimation = animSet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the infinite animators after the view is gone.
        if (guideAnimation != null) {
            guideAnimation.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alihb_fragment_app_bar_news;
    }

    public void attachPresenter() {
        if (presenter != null && model != null){
            presenter.setVM(this, model);
        }
    }

    public void loadMineChannels(){
        if (presenter != null){
            presenter.loadMineChannelsRequest(userId);
        }
    }

    public void onNewsRefresh() {
    }

    private void addPageChangeListener (){
        viewPager.addOnPageChangeListener(new NewsPageChangeListener(this));
    }

    @Override
    public void showLoading(String content) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a logged-in user's balance is reloaded each time the screen
        // becomes visible.
        loadBalanceIfLoggedIn();
    }

    public void loadBalanceIfLoggedIn() {
        if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            new AccountBalanceCallback(this, getMartianActivity()).executeParallel();
        }
    }
    
    protected NewsListFragment createChannelFragment(RPChannel channel) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        // Each channel fragment reads this key in initRecyclerView, and channel 1 turns its ads on
        // at once.
        bundle.putInt("CHANNEL_ID", channel.getChannelId());
        fragment.setArguments(bundle);
        return fragment;
    }     

    @Override
    public void returnMineNewsChannels(List<RPChannel> channelList) {
            // A reply that arrives after the host activity is gone or finishing is dropped, and so
            // is a null list.
            if (getMartianActivity() == null || getMartianActivity().isFinishing()) return;
            if (channelList == null) return;
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            // Titles and fragments share indexes, so tab i shows channel i's name over its list.
            for (int i = 0; i < channelList.size(); i++) {
                titles.add(channelList.get(i).getChannelName());
                fragments.add(createChannelFragment(channelList.get(i)));
            }
            // The adapter is created once. Later replies swap its fragments and titles, then
            // rebind the pager and the tabs.
            if (pagerAdapter == null){
                pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), fragments, titles);
            } else {
                pagerAdapter.setFragments(getChildFragmentManager(), fragments, titles);
            }
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            ThemeColorUtil.apply(tabLayout);
            addPageChangeListener();
    }

    /**
     * Posting to returnBtn runs RewardDialogRunnable 200 ms later. Nothing is posted for a null
     * activity or view, or for a finishing activity.
     */
    public void showShareHintDelayed(MartianActivity activity, View returnBtn, String title, String hint) {
        if (activity == null || returnBtn == null || activity.isFinishing()) {
            return;
        }
        returnBtn.postDelayed(
                new RewardDialogRunnable(this, activity, returnBtn, title, hint), 200);
    }
    
    public void showShareHint(final MartianActivity activity, View returnBtn, String title, String hint) {
        if (activity == null || returnBtn == null || activity.isFinishing()) {
            return;
        }
        View dialogView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.alihb_share_hint_dialog, null);
        // create a focusable PopupWindow with the given layout and correct size
        final PopupWindow popupWindow =
                new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus and outside touch let a tap outside or the back key close the popup. The
        // background drawable is needed for that outside dismissal and dims the screen with
        // translucent black.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // The popup fills the screen; returnBtn only supplies the window it is shown in.
        popupWindow.showAtLocation(returnBtn, Gravity.CENTER, 0, 0);
        final TextView button = (TextView) dialogView.findViewById(R.id.fr_known);

        TextView titleView = (TextView) dialogView.findViewById(R.id.fr_hint_title);
        titleView.setText(title);
        TextView hintView = (TextView) dialogView.findViewById(R.id.fr_hint_string);
        hintView.setText(hint);
        // The close view and the acknowledge button each get a listener holding this popup. The
        // dismiss listener then runs however the popup closes.
        dialogView.findViewById(R.id.fr_close).setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        button.setOnClickListener(new PopupCloseClickListener(this, popupWindow));

        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }
}
