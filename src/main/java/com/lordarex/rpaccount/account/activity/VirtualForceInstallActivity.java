package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * A company red packet that asks for its sponsor's app first: the screen downloads the app and,
 * once it is installed, opens the red packet. The virtual screens open it in
 * {@link #startRedpaperDetail}, the older screens (which see it as an AlipayRedpaper) in
 * {@link #launchRedpaper}.
 */
public abstract class VirtualForceInstallActivity extends MartianActivity {

  private VirtualRedpaper redpaper;

  /** Opens the red packet's detail once its app is installed. */
  protected void startRedpaperDetail(VirtualRedpaper redpaper) {
    launchRedpaper(VirtualRedpaperDetailActivity.toAlipayRedpaper(redpaper));
  }

  /** Opens the red packet on the older screens; subclasses override this or the above. */
  protected void launchRedpaper(AlipayRedpaper redpaper) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpaccount_activity_force_install);
    showBackButton(true);
    redpaper = VirtualRedpaperDetailActivity.readRedpaper(getIntent().getExtras());
    setTitleText(redpaper.getTitle());
    ((TextView) findViewById(R.id.rp_install_hint)).setText("安装并打开应用后即可抢" + redpaper.getTitle());
    findViewById(R.id.rp_install_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        downloadApp();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (AppTaskInstallUtils.isAppInstalled(this, redpaper.getPackageName())) {
      startRedpaperDetail(redpaper);
      finish();
    }
  }

  private void downloadApp() {
    AppTask task = new AppTask();
    task.visibility = 1;
    task.name = redpaper.getTitle();
    task.title = redpaper.getTitle();
    task.packageName = redpaper.getPackageName();
    task.downloadUrl = redpaper.getDownloadUrl();
    task.downloadDirectly = true;
    AppDownloadHelper.startAppTask(this, task, new AppTaskListener() {
      @Override
      public void onDownloadStarted(AppTask task) {
        showMessage("已开始下载" + task.name);
      }
    });
  }
}
