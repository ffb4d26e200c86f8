/*
 * Fills in the two share hooks of the company red packet detail base screen: shareWeixin sends
 * fixed text through WXConfigSingleton, and shareLink builds a title and a body whose download
 * link is read from the config options on each call.
 */
package com.lordarex.alihb.activity;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.CompanyRedpaperDetailBaseActivity;

public class WXCompanyRedpaperDetailActivity extends CompanyRedpaperDetailBaseActivity {

    @Override
    public void shareWeixin() {
        WXConfigSingleton.getInstance().shareText(this, "【" + getString(R.string.app_name) + "】 一大波现金红包正在接近中，快来免费抢现金红包！！！");
    }

    @Override
    public void shareLink() {
        share("分享" + getString(R.string.app_name), "【" + getString(R.string.app_name) + "】一大波现金红包正在接近中，快来免费抢现金红包！！！ 猛击下载: "
                +WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    }
}
