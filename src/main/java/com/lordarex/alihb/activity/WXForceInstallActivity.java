/*
 * Implements the launchRedpaper hook of VirtualForceInstallActivity by handing the red packet to
 * RedpaperLauncher, with this activity as context.
 */
package com.lordarex.alihb.activity;

import com.lordarex.alihb.util.RedpaperLauncher;
import com.lordarex.rpaccount.account.activity.VirtualForceInstallActivity;
import com.lordarex.apptask.data.AlipayRedpaper;

public class WXForceInstallActivity extends VirtualForceInstallActivity {

    @Override
    protected void launchRedpaper(AlipayRedpaper redpaper) {
        RedpaperLauncher.launch(this, redpaper);
    }

}
