/*
 * Listens for the outcome of a WeChat share that asks a friend to activate a card and reports that
 * outcome over the card list. An error shows the share's error text under a failure title, and a
 * cancel shows a hint that only activated cards yield red packets. Success shows a
 * waiting-for-activation message and records a share tracking event.
 */
package com.lordarex.redpaper.activity;

import android.app.Activity;

import com.maritan.libweixin.WeixinShareHelper;
import com.lordarex.apptask.utils.AppTaskTracker;

class FriendNoticeCallback implements WeixinShareHelper.WeixinShareListener {

    final WXVirtualAllRedpaperCardListActivity activity;
    final Activity context;

    FriendNoticeCallback(WXVirtualAllRedpaperCardListActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void onShareError(String errMsg) {
        activity.showShareHintDelayed(activity, activity.redpaperList, "好友通知失败！",
                errMsg, false, false);

    }

    @Override
    public void onShareCancelled() {
        activity.showShareHintDelayed(activity, activity.redpaperList, "好友通知取消！",
                "只有激活了红包卡才能领红包哦", false, false);
    }

    @Override
    public void onShareSuccess() {
        activity.showSuccessDelayed(activity, activity.redpaperList,
                "通知成功，静待好友激活红包卡", "等待好友激活");
        AppTaskTracker.trackEvent(context, "shared", "card_weixinfriend_active");
    }
}
