package com.lordarex.apptask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.task.auth.JoinVirtualRedpaperTask;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An older red packet's detail: title, start time and the grab button, with two share buttons
 * (the subclass's texts). A grab needs a login and the share {@link #isShared()} may ask for; the
 * backend then checks VIP, the start time and what is left, and the money shows on the screen.
 */
public abstract class BaseDetailActivity extends MartianActivity {

  protected AlipayRedpaper redpaper;
  private TextView grabButton;
  private TextView resultView;

  public abstract void shareWeixin();

  /** The second share button; also the share a grab waits for when isShared() is false. */
  public abstract void shareLink();

  /** Whether the share this red packet asks for before its grab is done; none by default. */
  protected boolean isShared() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.apptask_activity_redpaper_detail);
    showBackButton(true);
    redpaper = RedpaperDetailBaseActivity.parseRedpaper(getIntent().getExtras());
    setTitleText(redpaper.getTitle());
    ((TextView) findViewById(R.id.apptask_detail_title)).setText(redpaper.getTitle());
    ((TextView) findViewById(R.id.apptask_detail_time)).setText(new SimpleDateFormat(
        "MM-dd HH:mm", Locale.CHINA).format(new Date(redpaper.getTime())) + " 准时开抢");
    resultView = (TextView) findViewById(R.id.apptask_detail_result);
    grabButton = (TextView) findViewById(R.id.apptask_detail_grab);
    grabButton.setText(redpaper.getStatus() == 1 ? "已抢光" : "抢红包");
    grabButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        grab();
      }
    });
    findViewById(R.id.apptask_detail_share_weixin).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareWeixin();
      }
    });
    findViewById(R.id.apptask_detail_share_link).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareLink();
      }
    });
  }

  /** Grabs the red packet at the backend once logged in and shared. */
  protected void grab() {
    if (!AccountManager.getInstance().isLoggedIn()) {
      LoginLauncher.startLogin(this);
      return;
    }
    if (!isShared()) {
      shareLink();
      return;
    }
    JoinVirtualRedpaperTask task = new JoinVirtualRedpaperTask() {
      @Override
      public void onDataReceived(Object data) {
        resultView.setText("抢到了 " + DateFormatter.formatMoney(((RPGrabUser) data).getMoney()) + " 元");
        grabButton.setText("已抢到");
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
      }

      @Override
      protected void showLoading(boolean show) {
        showLoadingHint(show, "正在抢红包...");
      }
    };
    task.getParams().setVrid(redpaper.getRpid());
    task.executeParallel();
  }

  /** Shares a text through the apps that take one. */
  public void share(String title, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, title);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    startActivity(Intent.createChooser(intent, title));
  }
}
