/*
 * Supplies app-specific routing, sharing, VIP and login behaviour for the guess redpaper screen
 * from VirtualGuestRedpaperActivity. The amount of a result decides whether it opens this
 * package's grabbed detail screen or its users list. VIP status comes from WXConfigSingleton, the
 * VIP entry opens AdsActivity, and login goes through the accountManager. The onCreate and
 * onActivityResult overrides only call the parent.
 */
package com.lordarex.alihb.activity.virtual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.activity.VirtualGuestRedpaperActivity;

public class WXVirtualGuessRedpaperDetailActivity extends
    VirtualGuestRedpaperActivity {
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getRedpaperShareLink() {
    // Reads the same configured share link that showSharePopupWindow passes to its popup.
    return WXConfigSingleton.getInstance().configManager.getOptions().getShareLink();
  }

  @Override
  public void showSharePopupWindow(View view) {
    // Uses a fixed invitation text; unlike the grabbed detail share, it carries no amount and no
    // QR code.
    ShareHelper.showSharePopup(this, view, "分享"
        + getString(R.string.app_name), "我在【" + getString(R.string.app_name)
            + "】抢千元现金红包，你也快来一起抢吧！！！",
        "http://img.example/share_icon.jpg",
        WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
  }

  @Override
  public void openRedpaperResult(long vrid, int money) {
    // A positive amount opens the grabbed detail for a result with request code 888; zero
    // or negative shows the money users list instead.
    if (money > 0) {
      openActivityForResult(WXVirtualGrabedRedpaperDetailActivity.class,
          GrabedRedpaperDetailActivity.createBundle(vrid, money), 888);
    } else {
      openActivity(WXVirtualRedpaperUsersListActivity.class,
          RedpaperUsersListActivity.createBundle(vrid, money));
    }
  }

  @Override
  public void openRedpaperUsersList(long vrid) {
    // The bundle holds only the redpaper id, unlike the result path, which also passes the money.
    openActivity(WXVirtualRedpaperUsersListActivity.class,
        RedpaperUsersListActivity.createBundle(vrid));
  }

  @Override
  public boolean isVipUser() {
    // VIP status is taken from WXConfigSingleton each time it is asked.
    return WXConfigSingleton.getInstance().isVip();
  }

  @Override
  public void onVipOpenClick() {
    // The VIP entry opens AdsActivity with no extras.
    openActivity(AdsActivity.class);
  }

  @Override
  public void requestLogin() {
    // Login is skipped silently when there is no accountManager; otherwise GuessAccountListener
    // handles the outcome.
    if (WXConfigSingleton.getInstance().accountManager != null) {
      WXConfigSingleton.getInstance().accountManager.login(this,
          new GuessAccountListener(this));
    }
  }
}
