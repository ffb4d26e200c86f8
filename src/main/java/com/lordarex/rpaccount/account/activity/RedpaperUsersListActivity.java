/*
 * Lists who grabbed one red packet under a line that either names the user's own money from it or
 * just links to the wallet. Every create*Bundle helper fills the same three extras through
 * createWeekWinMoneyBundle. onCreate reads those extras to pick the title and the money line, and
 * hands the vrid to a GrabedUsersFragment.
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
import com.lordarex.rpaccount.account.fragment.GrabedUsersFragment;

/**
 * Who grabbed a red packet (a GrabedUsersFragment), under the user's own money from it when there
 * is some; a share and a way to the wallet. A weekly red packet's winners get their own title.
 */
public abstract class RedpaperUsersListActivity extends MartianActivity {

  private static final String INTENT_VRID = "INTENT_VRID";
  private static final String INTENT_MONEY = "INTENT_MONEY";
  private static final String INTENT_WEEK_WIN = "INTENT_WEEK_WIN";

  /**
   * Also passed to the share; it is 0 when no amount came with the intent.
   */
  private int money;

  /**
   * Defaults to money 0 and no weekly win, so the screen shows the plain wallet line and the usual
   * title.
   */
  public static Bundle createBundle(long vrid) {
    return createWeekWinMoneyBundle(vrid, 0, false);
  }

  public static Bundle createBundle(long vrid, int money) {
    return createWeekWinMoneyBundle(vrid, money, false);
  }

  public static Bundle createWeekWinBundle(long vrid, boolean fromRedpaperWeekWin) {
    return createWeekWinMoneyBundle(vrid, 0, fromRedpaperWeekWin);
  }

  public static Bundle createWeekWinMoneyBundle(long vrid, int money, boolean fromRedpaperWeekWin) {
    Bundle bundle = new Bundle();
    bundle.putLong(INTENT_VRID, vrid);
    bundle.putInt(INTENT_MONEY, money);
    bundle.putBoolean(INTENT_WEEK_WIN, fromRedpaperWeekWin);
    return bundle;
  }

  /** Opens the user's wallet. */
  public abstract void showMoneyDetail();

  public abstract void shareUsersRedpaper(View shareButtonView, int currentMoney, Bitmap qrcodeBitmap);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpaccount_activity_redpaper_users);
    showBackButton(true);
    setTitleText(getIntent().getBooleanExtra(INTENT_WEEK_WIN, false) ? "每周红包获奖名单" : "抢到红包的人");
    money = getIntent().getIntExtra(INTENT_MONEY, 0);
    TextView moneyView = (TextView) findViewById(R.id.rp_users_money);
    // Only a positive amount is named; 0 or a missing extra shows the plain wallet link.
    if (money > 0) {
      moneyView.setText("你抢到了" + DateFormatter.formatMoney(money) + "元，点击查看零钱");
    } else {
      moneyView.setText("查看我的零钱");
    }
    moneyView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showMoneyDetail();
      }
    });
    findViewById(R.id.rp_users_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareUsersRedpaper(v, money, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
      }
    });
    // Added only on first creation; after a recreation the fragment manager restores the fragment
    // it had, and adding it again would stack a second list.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.rp_users_list, GrabedUsersFragment.newInstance(getIntent().getLongExtra(INTENT_VRID, 0)))
          .commit();
    }
  }
}
