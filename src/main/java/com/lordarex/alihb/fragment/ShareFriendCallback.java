/*
 * Reacts to the outcome of a Weixin share, either for claiming a card (type 0) or for inviting a
 * friend (type 1). A successful claim share records the share and confirms the grab of redpaperId;
 * a successful invite shows a success dialog. A cancelled claim opens the grab dialog with amount
 * 0, or posts a failure hint when shareRequired. Successes are tracked as card_weixinfriend or
 * card_weixinfriend_invite unless useAppTask is set.
 */
package com.lordarex.alihb.fragment;

import android.app.Activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.libmars.activity.MartianActivity;
import com.maritan.libweixin.WeixinShareManager;

class ShareFriendCallback implements WeixinShareManager.WeixinShareListener {
    final FriendRedpaperFragment fragment;
    // 0: claiming a redpaper card, 1: inviting a friend
    final int type;
    /**
     * Read only when a type 0 share is cancelled: true means the card cannot be claimed without
     * finishing the share.
     */
    final boolean shareRequired;
    /**
     * Passed to confirmGrab on success and to postGrabDialog on cancel; type 1 never reads it.
     */
    final Long redpaperId;
    /**
     * Used for tracking. When a share is required it is also cast to MartianActivity, so it must
     * be one or the cast throws.
     */
    final Activity activity;

    ShareFriendCallback(FriendRedpaperFragment fragment, int type, boolean shareRequired, Long redpaperId, Activity activity) {
        this.fragment = fragment;
        this.type = type;
        this.shareRequired = shareRequired;
        this.redpaperId = redpaperId;
        this.activity = activity;
    }

    @Override
    public void onShareStart() {

    }

    @Override
    public void onShareError(String message) {
        // Any type other than 0 or 1 posts nothing here or on cancel.
        if (type == 0) {
            fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "红包领取失败！", message, 0);
        } else if (type == 1) {
            fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "好友添加失败！", message, 0);
        }
    }

    @Override
    public void onShareCancelled() {
        if (type == 0) {
            if (!shareRequired) {
                // Amount 0 with true, unlike GrabInfoCallback, which passes the server amount with
                // false.
                fragment.postGrabDialog(fragment.getMartianActivity(), fragment.tipsSwitcher, 0, true, redpaperId);
            } else {
                // This one hint uses the stored activity instead of getMartianActivity.
                fragment.postShareHint((MartianActivity) activity, fragment.tipsSwitcher, "红包领取失败！", "必须分享才能领取该红包", 0);
            }
        } else if (type == 1) {
            fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "收徒可以获得徒弟进贡", "感觉错过几个亿！", 0);
        }
    }

    @Override
    public void onShareSuccess() {
        if (type == 0) {
            // The share is recorded before confirmGrab, so it stays counted whatever the grab
            // request returns.
            WXConfigSingleton.getInstance().onCardShared();
            fragment.confirmGrab(redpaperId);
        } else if (type == 1) {
            fragment.postSuccessDialog(fragment.getMartianActivity(), fragment.tipsSwitcher, "分享成功", "等待好友激活", true);
        }
        // useAppTask overrides type and logs one label for both. Without it, any type other than 0
        // logs the invite label, even values other than 1.
        if(fragment.useAppTask) {
            AppTaskTracker.trackEvent(activity, "shared", "tuia");
        } else if (type == 0) {
            AppTaskTracker.trackEvent(activity, "shared", "card_weixinfriend");
        } else {
            AppTaskTracker.trackEvent(activity, "shared", "card_weixinfriend_invite");
        }
    }
}
