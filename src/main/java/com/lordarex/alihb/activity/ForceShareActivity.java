/*
 * Gates a red packet's detail screen behind a share. onCreate reads the packet from the intent
 * extras and closes on bad data. The share button passes the packet's time to
 * WXConfigSingleton.shareToWeixin. onResume, run again when the user comes back, checks isShared
 * with that same time and, once it is true, launches the packet through RedpaperLauncher and
 * closes.
 */
package com.lordarex.alihb.activity;

import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.util.RedpaperLauncher;
import com.lordarex.apptask.RedpaperDetailBaseActivity;
import com.lordarex.apptask.data.AlipayRedpaper;

public class ForceShareActivity extends BaseRedpaperActivity {
    private AlipayRedpaper redpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_share);
        // A recreated instance closes at once, since redpaper lives only in a field and is never
        // written to the saved-state bundle.
        if (savedInstanceState != null) {
            finish();
        } else {
            redpaper = RedpaperDetailBaseActivity.parseRedpaper(getIntent().getExtras());
            // Closes when the time or the rpid is non-positive, since onResume needs both.
            if (redpaper.getTime() <= 0 || redpaper.getRpid() <= 0) {
                showMessage("无效的红包时间");
                finish();
            }
        }
    }

    public void onWeixinShareClick(View v) {
        WXConfigSingleton.getInstance().shareToWeixin("我在【" + getString(R.string.app_name) + "】抢支付宝千元现金红包，你也快来一起抢吧！！！", redpaper.getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The time passed to isShared must match the one given to shareToWeixin in
        // onWeixinShareClick, or a finished share is never detected.
        if (redpaper != null && redpaper.getTime() > 0 && redpaper.getRpid() > 0 && WXConfigSingleton.getInstance().isShared(redpaper.getTime())) {
            RedpaperLauncher.launch(ForceShareActivity.this, redpaper);
            showMessage("分享成功，正在进入红包详情页");
            finish();
        }
    }
}
