package com.lordarex.alihb.activity;

import com.lordarex.alihb.util.RedpaperLauncher;
import com.lordarex.apptask.ForceInstallBaseActivity;
import com.lordarex.apptask.data.AlipayRedpaper;

public class WXForceInstallActivity extends ForceInstallBaseActivity {

    @Override
    protected void launchRedpaper(AlipayRedpaper redpaper) {
        RedpaperLauncher.launch(this, redpaper);
    }

}
