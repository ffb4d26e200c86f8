/*
 * Festival red packet detail screen that fills the base class's share hooks with the same texts as
 * the other detail screens. onToushiClick here opens the ads screen without logging an event.
 */
package com.lordarex.alihb.activity;

import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.FestivalRedpaperDetailBaseActivity;
import com.lordarex.redpaper.activity.AdsActivity;

public class WXFestivalRedpaperDetailActivity extends FestivalRedpaperDetailBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass call.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void shareWeixin() {
        WXConfigSingleton.getInstance().shareText(this, "【" + getString(R.string.app_name) + "】 一大波现金红包正在接近中，快来免费抢现金红包！！！");
    }

    @Override
    public void shareLink() {
        // The link is read from configManager on each tap, so a changed config value is used
        // without recreating the screen.
        share("分享" + getString(R.string.app_name), "【" + getString(R.string.app_name) + "】一大波现金红包正在接近中，快来免费抢现金红包！！！ 猛击下载: "
                +WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    }

    @Override
    public void onToushiClick(View view) {
        openActivity(AdsActivity.class);
    }

}
