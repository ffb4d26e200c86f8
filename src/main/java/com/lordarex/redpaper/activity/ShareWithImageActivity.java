/*
 * Builds a red invite picture and shares it to WeChat, either to a friend or to moments. start
 * passes the target in the extras, onCreate reads it and labels the button, and a runnable posted
 * to the image view runs after onCreate returns. prepareShareImages fills shareImage, and
 * shareImage() does nothing until it is set. After a share, onShared records the event, shows a
 * message and closes the screen.
 */
package com.lordarex.redpaper.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpauth.ClockUtils;
import com.maritan.libweixin.WeixinShareHelper;
import com.maritan.libweixin.WeixinShareManager;

/**
 * Invites friends with a picture: draws the invite picture (the app's slogan, the user's invite
 * code and link) and shares it to a WeChat friend (30001) or to WeChat moments (30002).
 */
public class ShareWithImageActivity extends MartianActivity {

  public static final int SHARE_FRIEND = 30001;
  private static final String TARGET = "SHARE_TARGET";

  /**
   * Any value other than SHARE_FRIEND is treated as a share to moments, for example 30002.
   */
  private int target;
  private ImageView imageView;
  private Bitmap shareImage;

  public static void start(MartianActivity activity, int target) {
    Bundle extras = new Bundle();
    extras.putInt(TARGET, target);
    activity.openActivity(ShareWithImageActivity.class, extras);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_with_image);
    showBackButton(true);
    setTitleText("邀请好友");
    // A missing extra falls back to sharing with a friend.
    target = getIntentInt(TARGET, SHARE_FRIEND);
    imageView = (ImageView) findViewById(R.id.share_image);
    Button share = (Button) findViewById(R.id.share_image_button);
    share.setText(target == SHARE_FRIEND ? "发送给微信好友" : "分享到朋友圈");
    share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareImage();
      }
    });
    imageView.post(new ShareImageRunnable(this));
  }

  /** Draws the invite picture and shows it. */
  public void prepareShareImages() {
    // Text is centered at x 270, half of the 540 pixel width, and lines are drawn top to bottom at
    // y 160, 260, 420 and 640.
    shareImage = Bitmap.createBitmap(540, 720, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(shareImage);
    canvas.drawColor(0xffd84e43);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(40);
    canvas.drawText(getString(R.string.app_name), 270, 160, paint);
    paint.setTextSize(26);
    canvas.drawText(ClockUtils.getShareContent(), 270, 260, paint);
    LoginPlatform user = WXConfigSingleton.getInstance().accountManager.getUser();
    // Without a logged-in user the invite code line is left out, and the rest of the picture is
    // still drawn.
    if (user != null) {
      paint.setTextSize(36);
      canvas.drawText("邀请码：" + user.getUid(), 270, 420, paint);
    }
    paint.setTextSize(20);
    canvas.drawText(String.valueOf(getInviteLink()), 270, 640, paint);
    imageView.setImageBitmap(shareImage);
  }

  private String getInviteLink() {
    return WXConfigSingleton.getInstance().configManager.getOptions().getInviteShareLink();
  }

  private void shareImage() {
    // A tap before the picture has been drawn is ignored.
    if (shareImage == null) {
      return;
    }
    if (target == SHARE_FRIEND) {
      // The friend share gets no listener, so onShared runs right after this call, not after
      // WeChat reports success.
      WeixinShareManager.getInstance().shareImageToFriend(ClockUtils.getShareTitle(), "", shareImage);
      onShared();
      return;
    }
    WeixinShareManager.getInstance().shareToTimeline(ClockUtils.getShareTitle(),
        ClockUtils.getShareContent(), getInviteLink(), shareImage,
        new WeixinShareHelper.WeixinShareListener() {
          @Override
          public void onShareStart() {
          }

          @Override
          public void onShareError(String error) {
            showMessage("分享失败：" + error);
          }

          @Override
          public void onShareCancelled() {
            showMessage("分享取消");
          }

          // For moments the screen closes only on success; an error or a cancel shows a message
          // and keeps the screen open.
          @Override
          public void onShareSuccess() {
            onShared();
          }
        });
  }

  private void onShared() {
    AppTaskTracker.trackEvent(this, "shared", target == SHARE_FRIEND ? "image_invite_friend"
        : "image_invite_circle");
    showMessage("邀请已发出，等待好友加入");
    finish();
  }
}
