/*
 * After a share from the poll detail screen, this schedules a reminder at the packet's start time
 * in milliseconds and tells the given listener that the reminder is set.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.rpaccount.account.activity.RedpaperPollDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class RedpaperPollCallback implements ShareHelper.ShareCallback {
  final WXVirtualRedpaperPollDetailActivity activity;
  final VirtualRedpaper redpaper;
  final RedpaperPollDetailActivity.OnShareListener callback;
  
  RedpaperPollCallback(WXVirtualRedpaperPollDetailActivity activity, VirtualRedpaper redpaper, 
      RedpaperPollDetailActivity.OnShareListener callback) {
    this.activity = activity;
    this.redpaper = redpaper;
    this.callback = callback;
  }

  @Override
  public void onShared() {
    // With no packet or no start time, neither the reminder nor onReminderSet happens.
    if (redpaper != null && redpaper.getStartTime() != null) {
      ShareHelper.scheduleReminder(activity, redpaper.getStartTime().getTime());
      callback.onReminderSet();
    }
  }

}
