/*
 * Fills the VirtualForceInstallActivity hook that opens a red packet's detail by routing it
 * through AppDownloadHelper.showRedpaperDetail, the same call VirtualForceShareActivity makes
 * after a share.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.rpaccount.account.activity.VirtualForceInstallActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class WXVirtualForceInstallActivity extends VirtualForceInstallActivity {

  @Override
  protected void startRedpaperDetail(VirtualRedpaper redpaper) {
    AppDownloadHelper.showRedpaperDetail(this, redpaper);
  }

}
