/*
 * Builds a rotating line of recent withdrawals. A non-empty order list makes the fragment's tips
 * view and user header visible. On the first list only, it also fills tipsTexts with one line per
 * order, hands the texts to tipsSwitcher and starts a TextSwitcherTimer with 3000. Errors are
 * ignored.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task.WithdrawOrderListTask;
import com.lordarex.rpaccount.account.ui.TextSwitcherTimer;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;
import com.ta.utdid2.android.utils.StringUtils;

class WithdrawOrdersCallback extends WithdrawOrderListTask {
    final FriendRedpaperFragment fragment;

    WithdrawOrdersCallback(FriendRedpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(Object result) {
        handleWithdrawOrders((RPWithdrawOrderList)result);
    }

    @Override
    public void onResultError(CommResultError error) {

    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void handleWithdrawOrders(RPWithdrawOrderList list) {
        // getWithdrawOrders must be non-null here, or size() throws.
        if (list == null || list.getWithdrawOrders().size() == 0) {
            return;
        }
        this.fragment.tipsView.setVisibility(View.VISIBLE);
        this.fragment.userHeader.setVisibility(View.VISIBLE);
        // tipsTexts stays set after the first list, so later replies only show the views again and
        // never start a second timer.
        if (this.fragment.tipsTexts == null) {
            // Sized to the whole list so that slot i matches order i.
            this.fragment.tipsTexts = new String[list.getWithdrawOrders().size()];
            for (int i = 0; i < list.getWithdrawOrders().size(); i++) {
                RPWithdrawOrder order = list.getWithdrawOrders().get(i);
                if (order == null) {
                    // A null order ends the loop, and its slot and every later slot keep no text.
                    break;
                }
                // An order with an empty nickname leaves its slot without text; for example, if
                // orders 0 and 2 have names and order 1 does not, slot 1 stays unfilled.
                if (StringUtils.isEmpty(order.getNickname())) continue;
                this.fragment.tipsTexts[i] = ClockUtils.formatNickname(order.getNickname()) + " 提现了" + DateFormatter.formatMoney(order.getMoney()) + "元现金到支付宝";
            }
            fragment.tipsSwitcher.setTexts(this.fragment.tipsTexts);
            // Started once, after setTexts, so the timer begins with the full set of texts.
            new TextSwitcherTimer(fragment.tipsSwitcher, 3000).start();
        }
    }
}
