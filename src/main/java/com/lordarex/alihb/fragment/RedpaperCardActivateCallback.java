/*
 * Task callback for activating a card. On success it casts the result to RedpaperCard, shows a
 * fixed success dialog through the fragment and reloads both the card data and the card list. On
 * error it shows the error's text as a message. showLoading is empty, so no loading indicator
 * appears while the request runs.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.ActiveRedpaperCardTask;
import com.lordarex.rpaccount.account.response.RedpaperCard;

class RedpaperCardActivateCallback extends ActiveRedpaperCardTask {
  final FriendRedpaperFragment fragment;

  RedpaperCardActivateCallback(FriendRedpaperFragment fragment, MartianActivity activity) {
    super(activity);
    this.fragment = fragment;
  }

  @Override
  public void onDataReceived(Object result) {
		showActivateSuccess((RedpaperCard) result);
	}

  @Override
  protected void onResultError(CommResultError error) {
    fragment.showMessage(error.toString());
	}

  @Override
  protected void showLoading(boolean show) {

	}

  public void showActivateSuccess(RedpaperCard card) {
    fragment.postSuccessDialog(fragment.getMartianActivity(), fragment.tipsSwitcher, "成功激活红包卡", "偷红包模式开启", false);
    // Both loads are started so the newly activated card's state replaces the old entries.
    fragment.loadRedpaperCards();
    fragment.loadCardList();
  }
}
