/*
 * Guest red packet screen that fills the base class's share hooks. shareWeixin sends fixed text
 * through WXConfigSingleton, getShareLink reads the link from the config options, and shareText
 * appends that link to the invite text. onToushiClick opens the ads screen and logs a tracking
 * event.
 */
package com.lordarex.alihb.activity;

import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.GuestRedpaperBaseActivity;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.redpaper.activity.AdsActivity;

public class WXGuestRedpaperActivity extends GuestRedpaperBaseActivity {

    @Override
    public void shareWeixin() {
        WXConfigSingleton.getInstance().shareText(WXGuestRedpaperActivity.this, "我在【" + getString(R.string.app_name) + "】中抢支付宝千元现金红包，你也快来一起抢吧！！！");
    }

    @Override
    protected String getShareLink() {
        // The link is read on every call, so shareText always builds its text with the current
        // config value.
        return WXConfigSingleton.getInstance().configManager.getOptions().getShareLink();
    }

    @Override
    public void shareText() {
        shareWithText("我在【" + getString(R.string.app_name) + "】抢支付宝千元现金红包，你也快来一起抢吧！！！ 猛击下载: "+getShareLink());
    }

    @Override
    public void onToushiClick(View view) {
        openActivity(AdsActivity.class);
        EventTracker.logToushi(this, "guess");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
