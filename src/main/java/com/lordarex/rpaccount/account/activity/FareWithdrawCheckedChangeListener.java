/*
 * Highlights whichever of the four amount buttons on FareWithdrawwithTSBActivity is checked. Each
 * change first resets all four buttons to heavy grey and then paints the matching one white.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.ui.res.R;

class FareWithdrawCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

  final FareWithdrawwithTSBActivity activity;

  FareWithdrawCheckedChangeListener(FareWithdrawwithTSBActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // All four are reset before the match, so the previously checked button loses its white text;
    // without this step two buttons could stay white after a change.
    activity.moneyOneButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.moneyTwoButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.moneyThreeButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.moneyFourButton.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    // Matching is by view id. A checkedId of -1, which RadioGroup passes when the selection is
    // cleared, or any other id matches nothing and leaves all four grey.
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
