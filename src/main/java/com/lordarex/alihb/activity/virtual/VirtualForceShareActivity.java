/*
 * Asks the user to share a red packet to Weixin before entering its detail page. The packet is
 * read from the intent extras in onCreate. The share button passes the packet's parsed start time
 * to WXConfigSingleton, and onResume asks isShared about that same time, opening the detail and
 * closing once it returns true. Packets with no start time, or one that parses to zero or less,
 * are rejected.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.util.TimeParser;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class VirtualForceShareActivity extends MartianActivity {

  private VirtualRedpaper redpaper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_force_share);
    setStatusBarColor(getResources().getColor(R.color.theme_light_red), false);
    // A recreated instance, where saved state is present, closes at once instead of restoring, so
    // redpaper is set only from a fresh intent.
    if (savedInstanceState != null) {
      finish();
      return;
    }
    TextView title = (TextView) findViewById(R.id.action_bar).findViewById(R.id.tv_reading_title);
    title.setText("分享现金红包");
    redpaper = VirtualRedpaperDetailActivity.readRedpaper(getIntent().getExtras());
    // A start time that parses to zero or less is rejected just like a missing one.
    if (redpaper.getStartTime() == null || TimeParser.parseTimeMillis(redpaper.getStartTime()) <= 0) {
      showMessage("无效的红包时间");
      finish();
    }
  }

  public void onWeixinShareClick(View v) {
    WXConfigSingleton.getInstance()
        .shareToWeixin("我在【" + getString(R.string.app_name) + "】抢支付宝千元现金红包，你也快来一起抢吧！！！",
            TimeParser.parseTimeMillis(redpaper.getStartTime()));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The parsed start time is the value that links this check to the share made in
    // onWeixinShareClick. redpaper is still null if onCreate closed early on saved state.
    if (redpaper != null
        && redpaper.getStartTime() != null
        && WXConfigSingleton.getInstance().isShared(TimeParser.parseTimeMillis(redpaper.getStartTime()))) {
      AppDownloadHelper.showRedpaperDetail(this, redpaper);
      showMessage("分享成功，正在进入红包详情页");
      finish();
    }
  }

  public void onBackClick(View v) {
    finish();
  }

}
