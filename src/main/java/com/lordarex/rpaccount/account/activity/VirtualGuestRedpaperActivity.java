/*
 * Supplies the detail screen's VIP and share gates: a packet whose numBlur is 1 or 4 needs VIP,
 * and the share is a WeChat moments post whose first success marks the packet shared and runs the
 * grab again. The flag lives only in this activity instance, so a new screen asks for the share
 * again.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.alihb.R;
import com.maritan.libweixin.WeixinShareManager;

/**
 * A guess red packet: for VIP users when it says so, and grabbed after sharing its link to WeChat
 * moments once.
 */
public abstract class VirtualGuestRedpaperActivity extends VirtualRedpaperDetailActivity {

  private boolean shared;

  /** The link the share carries. */
  protected abstract String getRedpaperShareLink();

  public abstract boolean isVipUser();

  /** Takes the user to opening VIP. */
  public abstract void onVipOpenClick();

  @Override
  public Boolean checkVipRequired(int numBlur) {
    // Returning true stops onGrabClick after the message and the VIP page.
    if ((numBlur == 1 || numBlur == 4) && !isVipUser()) {
      showMessage("开通VIP才能抢哦~");
      onVipOpenClick();
      return true;
    }
    return false;
  }

  @Override
  public Boolean isShared() {
    return shared;
  }

  @Override
  public void shareRedpaper() {
    String text = "我在【" + getString(R.string.app_name) + "】猜" + redpaper.getTitle() + "，你也快来吧！";
    WeixinShareManager.getInstance().shareToTimeline(text, text, getRedpaperShareLink(),
        R.drawable.ic_launcher, new WeixinShareManager.WeixinShareListener() {
          @Override
          public void onShareStart() {
          }

          @Override
          public void onShareError(String error) {
            showMessage("分享失败！成功分享才能抢红包哦");
          }

          @Override
          public void onShareCancelled() {
            showMessage("分享取消！成功分享才能抢红包哦");
          }

          @Override
          public void onShareSuccess() {
            // Only the first success triggers a grab; isShared then returns true, so onGrabClick
            // gets past the share check.
            if (!shared) {
              shared = true;
              onGrabClick(findViewById(R.id.tv_start));
            }
          }
        });
  }

  @Override
  public boolean shouldShowAds() {
    return false;
  }
}
