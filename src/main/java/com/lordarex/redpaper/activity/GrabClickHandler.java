/*
 * Handles a tap on a card's grab button by deciding, from the card's state and the clock, which
 * hint, activation prompt or grab request to start. Inactive cards are sorted into expired,
 * invited by the current user, or waiting for this user to activate. Active cards are grabbed only
 * once their next grab time has passed.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.adapter.RedpaperCardAdapter;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpauth.ClockUtils;

class GrabClickHandler implements RedpaperCardAdapter.OnGrabClickListener {

    final WXVirtualAllRedpaperCardListActivity activity;

    GrabClickHandler(WXVirtualAllRedpaperCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGrabClick(int index) {
        if (activity.adapter.getItem(index) == null) {
            return;
        }
        RedpaperCard card = (RedpaperCard) activity.adapter.getItem(index);
        if (card == null) {
            return;
        }
        if (card.getActive() == 0) {
            // Card not activated yet: expired, waiting for the friend, or ready to activate
            if (ClockUtils.hasPassed(card.getActiveDeadline())) {
                activity.showShareHintDelayed(activity, activity.redpaperList,
                        "红包卡已过期", "重新邀请好友", true, true);
                // Only this branch returns before notifyDataSetChanged, so an expired card leaves
                // the list unrefreshed.
                return;
            } else if (card.getInviter().equals(activity.getUid())) {
                activity.showShareHintDelayed(activity, activity.redpaperList,
                        "红包卡未激活", "通知好友激活该红包卡", true, false);
            } else {
                activity.showActiveHintDelayed(activity, activity.redpaperList,
                        card.getActiveMoney(), card.getRcid());
            }
        } else {
            if (ClockUtils.hasPassed(card.getNextGrabTime())) {
                // The card's header is stored on the screen before preGrabCard starts for the same
                // card id.
                activity.shareHeaderUrl = card.getHeader();
                activity.preGrabCard(card.getRcid());
            } else {
                activity.showMessage("开抢时间未到");
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
