/*
 * Shows the money of one red-packet grab, passed in with the packet's vrid, and offers a share and
 * a way to the list of grabbers. onCreate shows the amount from the intent at once and starts
 * GrabedRedpaperDetailCallback for the vrid. showGrabMoney writes the amount text and can be
 * called again to replace it.
 */
package com.lordarex.rpaccount.account.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpaccount.account.task.auth.GetGrabUserTask;

/**
 * "You grabbed X": the money of the user's grab of a red packet (confirmed at the backend), a
 * share of the result, and who else grabbed it.
 */
public abstract class GrabedRedpaperDetailActivity extends MartianActivity {

  private static final String INTENT_VRID = "INTENT_VRID";
  private static final String INTENT_MONEY = "INTENT_MONEY";

  /**
   * 0 when the extra is missing; both the grabbers-list button and the lookup task use this value.
   */
  long vrid;
  int grabMoney;

  public static Bundle createBundle(long vrid, int money) {
    Bundle bundle = new Bundle();
    bundle.putLong(INTENT_VRID, vrid);
    bundle.putInt(INTENT_MONEY, money);
    return bundle;
  }

  public abstract void startUsersListActivity(long vrid);

  public abstract void shareGrabedRedpaper(View shareToFriendButton, int money, Bitmap qrcode);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpaccount_activity_grabed_redpaper_detail);
    showBackButton(true);
    setTitleText("抢红包结果");
    vrid = getIntent().getLongExtra(INTENT_VRID, 0);
    grabMoney = getIntent().getIntExtra(INTENT_MONEY, 0);
    showGrabMoney(grabMoney);
    // Set at creation, so the caller sees RESULT_OK however this screen is left.
    setResult(RESULT_OK);
    findViewById(R.id.rp_grabed_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The launcher icon is decoded on each tap and passed as the share's QR code bitmap.
        shareGrabedRedpaper(v, grabMoney,
            BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
      }
    });
    findViewById(R.id.rp_grabed_users).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startUsersListActivity(vrid);
      }
    });
    GetGrabUserTask task = new GrabedRedpaperDetailCallback(this, this);
    task.getParams().setVrid(vrid);
    task.executeParallel();
  }

  void showGrabMoney(int money) {
    ((TextView) findViewById(R.id.rp_grabed_money)).setText(DateFormatter.formatMoney(money) + "元");
  }
}
