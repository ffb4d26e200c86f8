/*
 * Handles taps on FriendRedpaperFragment's card list by reading and writing that fragment's fields
 * (lastClickTime, grabberName, shareHeaderUrl, cardAdapter, tipsSwitcher). A tap passes a 1.5 s
 * debounce, a login check and a card lookup. It then shows an activation or share hint for an
 * inactive card, or grabs an active card by one of two routes, depending on whether the card's
 * next grab time has passed.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpauth.ClockUtils;

class CardItemClickListener implements AdapterView.OnItemClickListener {
  final FriendRedpaperFragment fragment;

  CardItemClickListener(FriendRedpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if(fragment.cardAdapter.getItem(position) == null)
      return;
    // Refused taps also reset lastClickTime, so steady tapping stays blocked: with lastClickTime
    // at 10000, taps at 11000 and 12000 are both refused, because each comes within 1500 ms of the
    // one before it.
    if (ClockUtils.currentTimeMillis() - fragment.lastClickTime < 1500) {
      fragment.showMessage("抢太快啦，等.等.等会儿");
      fragment.lastClickTime = ClockUtils.currentTimeMillis();
    } else {
      fragment.lastClickTime = ClockUtils.currentTimeMillis();
      if (!WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
        fragment.getMartianActivity().showMessage("登录后才能领该红包");
        LoginLauncher.startLogin(fragment.getMartianActivity());
        return;
      }
      RedpaperCard card = fragment.cardAdapter.getCard(position);
      if (card == null) {
        return;
      }
      // A card whose invitee is -3 opens the tips dialog instead when the singleton reports that
      // such cards cannot be grabbed.
      if (card.getInvitee().longValue() == -3 && !WXConfigSingleton.getInstance().canGrabSystemCard()) {
        fragment.postTipsDialog(fragment.getMartianActivity(), fragment.tipsSwitcher);
        return;
      }
      fragment.grabberName = card.getNickname();
      if (card.getActive() == 0) {
        // With no current user the condition is false, so the tap falls through to the activation
        // hint.
        if (AccountManager.getInstance().getUser() != null
            && !card.getInvitee().equals(AccountManager.getInstance().getUser().getUid())) {
        	fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "通知好友激活该红包卡", "红包卡待激活", 1);
        } else {
          fragment.postActiveHint(fragment.getMartianActivity(), fragment.tipsSwitcher, card.getRcid());
        }
      } else {
        if (ClockUtils.hasPassed(card.getNextGrabTime())) {
          fragment.shareHeaderUrl = card.getHeader();
          fragment.preGrabCard(card.getRcid());
          // The adapter is told the card was grabbed only on the pre-grab route; both routes end
          // with notifyDataSetChanged.
          fragment.cardAdapter.onCardGrabbed(position);
        } else {
          fragment.grabLatestCard(card.getRcid());
        }
        fragment.cardAdapter.notifyDataSetChanged();
      }
    }
  }
};
