package com.lordarex.rpaccount.account.activity;

import com.lordarex.rpaccount.account.task.WeixinLoginTask;

/**
 * WeChat login with the invite code typed in the popup: the inviter's uid goes along.
 */
class WeixinLoginWithIdListener extends WeixinLoginListener {

  final Long inviter;

  WeixinLoginWithIdListener(WeixinLoginClickListener clickListener, Long inviter) {
    super(clickListener);
    this.inviter = inviter;
  }

  @Override
  void addParams(WeixinLoginTask task) {
    task.getParams().setInviter(inviter);
  }
}
