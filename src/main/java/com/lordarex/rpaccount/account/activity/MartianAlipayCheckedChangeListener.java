/*
 * Keeps the checked amount button on MartianAlipayWithdrawActivity visually distinct. On every
 * selection change, all four buttons return to heavy grey text and the one whose id matches is
 * turned white.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.ui.res.R;

class MartianAlipayCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final MartianAlipayWithdrawActivity activity;

  MartianAlipayCheckedChangeListener(MartianAlipayWithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // The reset comes first so that exactly one button, or none, shows white text after any
    // change.
    activity.moneyOneButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.moneyTwoButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.moneyThreeButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.moneyFourButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));

    // Ids are compared against each button in turn. An id that matches none of them, such as the
    // -1 RadioGroup sends when cleared, leaves every button grey.
    if (checkedId == activity.moneyOneButton.getId()) {
      activity.moneyOneButton.setTextColor(activity.getResources().getColor(R.color.white));
    } else if (checkedId == activity.moneyTwoButton.getId()) {
      activity.moneyTwoButton.setTextColor(activity.getResources().getColor(R.color.white));
    } else if (checkedId == activity.moneyThreeButton.getId()) {
      activity.moneyThreeButton.setTextColor(activity.getResources().getColor(R.color.white));
    } else if (checkedId == activity.moneyFourButton.getId()) {
      activity.moneyFourButton.setTextColor(activity.getResources().getColor(R.color.white));
    }
  }
}
