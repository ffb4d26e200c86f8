/*
 * Provides app-specific navigation and sharing for the poll detail screen from
 * RedpaperPollDetailActivity. The amount decides whether a tap opens the grabbed detail or the
 * users list, and the week-win flag travels only in the users list bundles. Opening another poll
 * detail starts this same activity again, with the redpaper id and week flag in a bundle. Sharing
 * shows a QR code popup whose result goes to RedpaperPollCallback, together with the redpaper and
 * the caller's listener.
 */
package com.lordarex.alihb.activity.virtual;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperPollDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class WXVirtualRedpaperPollDetailActivity extends
    RedpaperPollDetailActivity {

  @Override
  public void startPollRedpaperDetail(long vrid, int money, boolean fromRedpaperWeekWin) {
    // A positive amount opens the grabbed detail; otherwise the users list gets the money
    // bundle with the week-win flag.
    if (money > 0) {
      // Unlike the users list branch below, this bundle carries only the id and amount, not the
      // week-win flag.
      openActivity(WXVirtualGrabedRedpaperDetailActivity.class,
          GrabedRedpaperDetailActivity.createBundle(vrid, money));
    } else {
      openActivity(WXVirtualRedpaperUsersListActivity.class,
          RedpaperUsersListActivity.createWeekWinMoneyBundle(vrid, money, fromRedpaperWeekWin));
    }
  }

  @Override
  public void startPollUsersList(long vrid, boolean fromRedpaperWeekWin) {
    // The users list gets the id and week-win flag but no amount.
    openActivity(WXVirtualRedpaperUsersListActivity.class,
        RedpaperUsersListActivity.createWeekWinBundle(vrid, fromRedpaperWeekWin));
  }

  @Override
  public void startMoneyDetail() {
    this.openActivity(AccountMoneyDetailActivity.class);
  }

  @Override
  public void openRedpaperPollDetail(VirtualRedpaper vr, boolean fromRedpaperWeek) {
    // A null redpaper, or one whose id is 0, opens nothing; for example, a redpaper with vrid 0
    // returns here before any bundle is built.
    if (vr == null || vr.getVrid() == 0) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_VRID", vr.getVrid());
    bundle.putBoolean("INTENT_IS_PRE_REDPAPER", fromRedpaperWeek);
    openActivity(WXVirtualRedpaperPollDetailActivity.class, bundle);
  }

  @Override
  public void openOtherRedpaperPollDetail(VirtualRedpaper vr, boolean fromRedpaperWeek) {
    // Applies the same checks and builds the same bundle as openRedpaperPollDetail, so both open a
    // new instance of this class.
    if (vr == null || vr.getVrid() == 0) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_VRID", vr.getVrid());
    bundle.putBoolean("INTENT_IS_PRE_REDPAPER", fromRedpaperWeek);
    openActivity(WXVirtualRedpaperPollDetailActivity.class, bundle);
  }

  @Override
  public void sharePollRedpaper(View shareView, Bitmap qrcodeBitmap,
                VirtualRedpaper redpaper, RedpaperPollDetailActivity.OnShareListener listener) {
    // The share text and link are the same for every redpaper; only the callback carries the
    // specific redpaper and listener.
    ShareHelper.showQrcodeSharePopup(this, shareView, qrcodeBitmap, "分享"
            + getString(R.string.app_name), "我在【" + getString(R.string.app_name)
            + "】抢千元现金红包，你也快来一起抢吧！！！" + "http://link.example/share",
        "http://img.example/share_icon.jpg",
        WXConfigSingleton.getInstance().configManager.getOptions().getShareLink(),
        new RedpaperPollCallback(this, redpaper, listener));
  }

  @Override
  public void openVipAds() {
    // The VIP ads entry opens AdsActivity with no extras.
    openActivity(AdsActivity.class);
  }
}
