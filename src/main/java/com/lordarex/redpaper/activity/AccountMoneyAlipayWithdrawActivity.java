/*
 * Alipay withdraw screen that keeps the inherited flow and, when the forced share step is needed,
 * opens WithdrawForceShareActivity with the current time and the amount.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;

import com.lordarex.alihb.activity.virtual.WithdrawForceShareActivity;
import com.lordarex.rpaccount.account.activity.MartianAlipayWithdrawActivity;

public class AccountMoneyAlipayWithdrawActivity extends
        MartianAlipayWithdrawActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showWithdrawForceShare(int money) {
        // INTENT_WITHDRAW_FORCE_SHARE carries the current epoch milliseconds;
        // INTENT_WITHDRAW_SHARE_MONEY carries the amount exactly as passed in.
        long now = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putLong("INTENT_WITHDRAW_FORCE_SHARE",
                now);
        bundle.putInt("INTENT_WITHDRAW_SHARE_MONEY",
                money);
        openActivity(WithdrawForceShareActivity.class, bundle);
    }
}
