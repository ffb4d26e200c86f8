/*
 * Confirms a red-packet card grab and reports the outcome through
 * WXVirtualAllRedpaperCardListActivity's delayed share hint on redpaperList, passing false for
 * both flags each time. A failed request or a null result shows a failure hint with an error text.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.task.auth.ConfirmRedpaperCardGrabTask;
import com.lordarex.rpauth.util.DateFormatter;

class GrabRedpaperCallback extends ConfirmRedpaperCardGrabTask {

  final WXVirtualAllRedpaperCardListActivity activity;
  
  GrabRedpaperCallback(
      WXVirtualAllRedpaperCardListActivity activity,
      MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    showGrabResult((RCGrabUser) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showShareHintDelayed(activity, 
        activity.redpaperList, "红包领取失败！", error.toString(), false, false);
  }

  @Override
  protected void showLoading(boolean loading) {}
  
  
  public void showGrabResult(RCGrabUser result) {
    // A non-null result always reaches addGrabReward. The reward hint appears only when money is
    // above zero, so a result with money 0 is recorded without a hint.
    if (result != null) {
    	if(result.getMoney()>0){
    		activity.showShareHintDelayed(activity, activity.redpaperList, 
              "恭喜您获得现金奖励", DateFormatter.formatMoney(result.getMoney()) + "元", false, false);
    	}
      activity.addGrabReward(result);
    } else {
      activity.showShareHintDelayed(activity, 
          activity.redpaperList, "红包领取失败！", "领取失败，遇到未知问题", false, false);
    }
  }
}
