/*
 * Radio-group listener for QCoinWithdrawActivity that colours the checked amount button white and
 * the other two heavy grey.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.ui.res.R;

/**
 * Keeps the text colour of the three Q-coin amount buttons in step with the checked one.
 */
class QcoinTypeListener implements RadioGroup.OnCheckedChangeListener {
  final QCoinWithdrawActivity activity;

  QcoinTypeListener(QCoinWithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Every change repaints all three buttons, so a button that loses its check goes back to grey;
    // an id that matches none of them greys all three.
    int grey = activity.getResources().getColor(R.color.heavy_grey);
    int white = activity.getResources().getColor(R.color.white);
    activity.amountOneButton.setTextColor(
        checkedId == activity.amountOneButton.getId() ? white : grey);
    activity.amountTwoButton.setTextColor(
        checkedId == activity.amountTwoButton.getId() ? white : grey);
    activity.amountThreeButton.setTextColor(
        checkedId == activity.amountThreeButton.getId() ? white : grey);
  }
}
