/*
 * Maps each WeChat share outcome to the next step of the card flow, chosen by type and the shared
 * flag. Errors and cancels only show delayed hints or results over the card list. Success for type
 * 0 refreshes the account before confirming the grab with cardId, then records one tracking event
 * whose label depends on shareFromTask and type.
 */
package com.lordarex.redpaper.activity;

import android.app.Activity;

import com.maritan.libweixin.WeixinShareHelper;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * Share listener of the card share to a WeChat chat with the user's header picture.
 * Type 0 finishes a card grab and type 1 only shows a hint. Any other type records
 * tracking and nothing else.
 */
class SessionHeaderShareCallback implements WeixinShareHelper.WeixinShareListener {

    final WXVirtualAllRedpaperCardListActivity activity;
    final int type;
    /**
     * Only read on cancel of a type 0 share: false shows a zero-money grab result, and true shows
     * a message that sharing is required.
     */
    final boolean shared;
    final Long cardId;
    final Activity context;

    SessionHeaderShareCallback(WXVirtualAllRedpaperCardListActivity activity, int type,
                           boolean shared, Long cardId, Activity context) {
        this.activity = activity;
        this.type = type;
        this.shared = shared;
        this.cardId = cardId;
        this.context = context;
    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void onShareError(String errMsg) {
        if (type == 0) {
            activity.showShareHintDelayed(activity, activity.redpaperList,
                    "红包领取失败！", errMsg, false, false);
        } else if (type == 1) {
            activity.showShareHintDelayed(activity, activity.redpaperList,
                    "好友添加失败！", errMsg, false, false);
        }
    }

    @Override
    public void onShareCancelled() {
        if (type == 0) {
            if (!shared) {
                // For example, type 0 cancelled with shared false shows the grab result with its
                // flag true and amount 0.
                activity.showGrabResultDelayed(activity, activity.redpaperList,
                        true, cardId, 0);
            } else {
                // The stored context is cast to MartianActivity here, so it must be one whenever
                // shared is true for type 0.
                activity.showShareHintDelayed((MartianActivity) context,
                        activity.redpaperList, "红包领取失败！", "必须分享才能领取红包", false, false);
            }
        } else if (type == 1) {
            activity.showShareHintDelayed(activity, activity.redpaperList,
                    "添加好友可以获得更多红包卡", "感觉错过了几个亿！", false, false);
        }
    }

    @Override
    public void onShareSuccess() {
        if (type == 0) {
            activity.refreshAccount();
            activity.confirmGrabCard(cardId);
        } else if (type == 1) {
            activity.showSuccessDelayed(activity, activity.redpaperList,
                    "分享成功", "等待好友激活");
        }
        // shareFromTask outranks type: with it set, every type records the same label; without it,
        // type 0 and every other type get separate header labels.
        if (activity.shareFromTask) {
            AppTaskTracker.trackEvent(context, "shared", "tuia_circle");
        } else if (type == 0) {
            AppTaskTracker
                    .trackEvent(context, "shared", "card_weixincircle_header");
        } else {
            AppTaskTracker.trackEvent(context, "shared",
                    "card_weixincircle_header_invite");
        }
    }
}
