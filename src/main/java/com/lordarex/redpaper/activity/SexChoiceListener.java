package com.lordarex.redpaper.activity;

import android.content.DialogInterface;

import com.stats.agent.StatsAgent;

/**
 * Applies the chosen sex from the dialog items to the text view and to activity.genderIndex.
 */
class SexChoiceListener implements DialogInterface.OnClickListener {

  final AccountDetailActivity activity;
  final String[] sex;

  SexChoiceListener(AccountDetailActivity activity, String[] sex) {
    this.activity = activity;
    this.sex = sex;
  }

  // 当radion选择事件时触发
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // modified is set only when the choice differs from the text already shown.
    if (!activity.genderText.getText().equals(sex[which])) {
      activity.modified = true;
      activity.genderText.setText(sex[which]);
    }
    // "男" maps to 0 and "女" to 1; any other text leaves activity.genderIndex unchanged.
    if (activity.genderText.getText().toString().equals("男")) {
      // 统计记录性别变更操作
      StatsAgent.onEvent(activity, "AC_Sex", "man");

      activity.genderIndex = 0;
    } else if (activity.genderText.getText().toString().equals("女")) {
      // 统计记录性别变更操作
      StatsAgent.onEvent(activity, "AC_Sex", "woman");

      activity.genderIndex = 1;
    }
  }
}
