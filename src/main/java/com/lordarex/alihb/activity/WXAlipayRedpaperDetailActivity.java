/*
 * Fills in the hooks of the red packet detail base screen. shareWeixin sends fixed text through
 * WXConfigSingleton.shareText. shareLink passes a title, plus a body ending in the config's share
 * link, to share. onToushiClick opens the ads screen and logs an event through EventTracker.
 */
package com.lordarex.alihb.activity;

import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.apptask.RedpaperDetailBaseActivity;
import com.lordarex.redpaper.activity.AdsActivity;

public class WXAlipayRedpaperDetailActivity extends RedpaperDetailBaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void shareWeixin() {
        WXConfigSingleton.getInstance().shareText(this, "【" + getString(R.string.app_name) + "】 一大波现金红包正在接近中，快来免费抢现金红包！！！");
    }

    @Override
    public void shareLink() {
        // The download link comes from configManager at tap time.
        share("分享" + getString(R.string.app_name), "【" + getString(R.string.app_name) + "】一大波现金红包正在接近中，快来免费抢现金红包！！！ 猛击下载: "
                +WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    }

    @Override
    public void onToushiClick(View view) {
        openActivity(AdsActivity.class);
        EventTracker.logToushi(this, "活包详情透视点击");
    }

}
