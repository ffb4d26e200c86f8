/*
 * Shows a fixed long tip message on AdsActivity when the view is clicked.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

class TipClickListener implements View.OnClickListener {

  final AdsActivity activity;

  TipClickListener(AdsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showLongMessage("提示：应用安装并试用后"
        + "需从本页面点击注册激活获取金币");
  }

}
