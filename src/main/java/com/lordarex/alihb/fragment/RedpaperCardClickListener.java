package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpauth.ClockUtils;

/**
 * Routes taps on the fragment's card list by position and card state. The last position opens the
 * invite dialog, position 10 opens the active activity, and every other position looks up its
 * card. An inactive card whose invitee is not the current user's uid gets either an expired hint
 * or a notify-friend hint, chosen by its deadline. Otherwise an inactive card gets the activation
 * hint for its rcid. An active card posts a hint and reloads the list.
 */
class RedpaperCardClickListener implements AdapterView.OnItemClickListener {
    final FriendRedpaperFragment fragment;

    RedpaperCardClickListener(FriendRedpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.listAdapter == null) {
            return;
        }
        // Checked before the position 10 test. So with 11 items, position 10 is the last one and
        // shows the invite dialog.
        if (position == fragment.listAdapter.getCount() - 1) {
            fragment.showInviteDialog(fragment.getMartianActivity(), fragment.tipsSwitcher);
            return;
        }
        if (position == 10) {
            fragment.openActiveActivity();
            return;
        }
        RedpaperCard card = fragment.listAdapter.getCard(position);
        // A position with no card is ignored.
        if (card == null) {
            return;
        }
        if (card.getActive() == 0) {
            // With no user, this test fails and the activation hint is posted. getInvitee must be
            // non-null here, or equals throws.
            if (AccountManager.getInstance().getUser() != null &&
                    !card.getInvitee().equals(AccountManager.getInstance().getUser().getUid())) {
                if(ClockUtils.hasPassed(card.getActiveDeadline())) {
                    fragment.postShareHint(fragment.getMartianActivity(), fragment.activeListView, "红包卡已过期", "重新邀请好友", 1);
                } else {
                    fragment.postShareHint(fragment.getMartianActivity(), fragment.activeListView, "通知好友下载红包头条APP", "进入本页面进行激活", 1);
                }
            } else {
                fragment.postActiveHint(fragment.getMartianActivity(), fragment.tipsSwitcher, card.getRcid());
            }
        } else {
            fragment.postShareHint(fragment.getMartianActivity(), fragment.activeListView, "该红包卡已激活", "快去抢红包啦", 0);
            // The list is reloaded after the hint so the shown card states are brought up to date.
            fragment.loadCardList();
        }
    }
}
