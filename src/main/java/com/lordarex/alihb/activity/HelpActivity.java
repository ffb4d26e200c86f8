/*
 * Shows a help screen with a back button. Tapping the download button starts an Alipay download
 * from a URL in the shared config options, then shows a message saying the download has begun.
 */
package com.lordarex.alihb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.AppDownloader;
import com.lordarex.libmars.activity.BaseActivity;

public class HelpActivity extends BaseActivity {
  private ImageView imageOne;
  private ImageView imageTwo;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_help);
    this.showBackButton(true);
  }

  public void onAlipayDownloadClick(View v) {
    // The URL is read from the config manager's options on each tap, and the last argument is
    // passed as an empty string.
    AppDownloader.download(HelpActivity.this, WXConfigSingleton.getInstance().configManager.getOptions().alipayDownloadUrl,
        "");
    showMessage("已开始下载支付宝");
  }
}
