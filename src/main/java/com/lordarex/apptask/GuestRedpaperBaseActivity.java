package com.lordarex.apptask;

import android.view.View;

import com.lordarex.alihb.R;
import com.maritan.libweixin.WeixinShareManager;

/**
 * A guess red packet's detail: grabbed after its text and link are shared to WeChat moments
 * once; with the toushi button.
 */
public abstract class GuestRedpaperBaseActivity extends BaseDetailActivity {

  private boolean shared;

  /** The link the share carries. */
  protected abstract String getShareLink();

  /** Shares the subclass's text through {@link #shareWithText(String)}. */
  public abstract void shareText();

  public abstract void onToushiClick(View view);

  @Override
  public void shareLink() {
    shareText();
  }

  @Override
  protected boolean isShared() {
    return shared;
  }

  /** Shares the text to WeChat moments; once it is shared the grab goes on. */
  public void shareWithText(String text) {
    WeixinShareManager.getInstance().shareToTimeline(text, text, getShareLink(),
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
            if (!shared) {
              shared = true;
              grab();
            }
          }
        });
  }
}
