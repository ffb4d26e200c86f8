/*
 * Applies the virtual red paper list to MainActivity in four passes over the same list, all
 * measured against server-adjusted time. The first pass picks the grab red paper, shows its
 * open-now text or starts its countdown, and sets activity.detailRedpaper. showLoading and
 * onResultError check detailRedpaper, so a red paper already shown is not overwritten by loading
 * or error text. The later passes send vrtype 2 entries to startVirtualCountdown and vrtype 4
 * entries to showVirtualFestival, and store the first vrtype 6 entry as pollRedpaper.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libcomm.result.CommResultError;
import com.maritan.utils.StringChecker;
import com.lordarex.apptask.util.TimeParser;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

class MainVirtualRedpaperCallback extends VirtualRedpaperListTask {

  final MainActivity activity;

  MainVirtualRedpaperCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void showLoading(boolean loading) {
    // The loading text appears only while no red paper is shown, so a reload keeps the current one
    // visible.
    if (loading && activity.detailRedpaper == null) {
      activity.grabDescView.setText("获取中...");
      activity.setCountdownVisible(false);
    }
  }

  @Override
  public void onResultError(CommResultError error) {
    if (activity.detailRedpaper == null) {
      activity.setCountdownVisible(false);
      activity.grabDescView.setText("获取失败，点击重试");
    }
  }

  @Override
  public void onDataReceived(Object result) {
    VirtualRedpaperList redpapers = (VirtualRedpaperList) result;
    applyVirtualRedpapers(redpapers);
  }

  public void applyVirtualRedpapers(VirtualRedpaperList redpapers) {
    VirtualRedpaper grabRedpaper = null;
    // The first entry with vrstatus 0 and a start time wins, so list order decides.
    for (VirtualRedpaper redpaper : redpapers.getVirtualRedpapers()) {
      if (redpaper.getVrstatus() == 0 && redpaper.getStartTime() != null) {
        grabRedpaper = redpaper;
        break;
      }
    }
    // Device time plus the offset to the server, so comparisons use server time: a device time of
    // 1000 ms with a diff of 250 gives 1250.
    long currentServerTime = System.currentTimeMillis()
        + MTHttpGetParams.diffServerTime;
    if (grabRedpaper != null) {
      // A start time at or before now means the red paper can be grabbed now; a later start time
      // gets a countdown.
      if (grabRedpaper.getStartTime().getTime() <= currentServerTime) {
        activity.grabDescView.setText("开抢中，点击立抢");
        activity.setCountdownVisible(false);
        activity.detailRedpaper = grabRedpaper;
        if (!StringChecker.isEmpty(grabRedpaper.getTitle())) {
          activity.topDescriptView.setText(grabRedpaper.getTitle());
        }
      } else {
        activity.setCountdownVisible(true);
        activity.countdownTextView
            .setServerDiffTime(MTHttpGetParams.diffServerTime);
        activity.countdownTextView
            .setOnCountDownFinishListener(new MainCountdownFinishListener(this));
        // The countdown target is the start time in milliseconds, and the view was given the
        // server offset just above.
        activity.countdownTextView.startCountdown(
            TimeParser.parseTimeMillis(grabRedpaper.getStartTime()));
        activity.detailRedpaper = grabRedpaper;
        if (!StringChecker.isEmpty(grabRedpaper.getTitle())) {
          activity.topDescriptView.setText(grabRedpaper.getTitle() + "倒计时");
        }
      }
    } else {
      // With no candidate, detailRedpaper is cleared, so later loading and error texts show again.
      activity.setCountdownVisible(false);
      grabRedpaper = null;
      activity.grabDescView.setText("获取失败，点击重试");
      activity.detailRedpaper = grabRedpaper;
    }

    VirtualRedpaper floatRedpaper = null;
    grabRedpaper = null;
    // For vrtype 2, this keeps the last entry that has started, or has no start time, before the
    // first future entry; the loop stops at that future entry. For the sequence started, started,
    // future, floatRedpaper is the second entry and grabRedpaper the third.
    for (VirtualRedpaper redpaper : redpapers.getVirtualRedpapers()) {
      if (redpaper.getVrtype() == 2) {
        if (redpaper.getStartTime() == null ||
            TimeParser.parseTimeMillis(redpaper.getStartTime()) <= currentServerTime) {
          floatRedpaper = redpaper;
        } else {
          grabRedpaper = redpaper;
          break;
        }
      }
    }
    // A started entry is used only if its vrstatus is 0; otherwise any upcoming entry gets the
    // countdown.
    if (floatRedpaper != null && floatRedpaper.getVrstatus() == 0) {
      activity.startVirtualCountdown(floatRedpaper);
    } else if (grabRedpaper != null) {
      activity.startVirtualCountdown(grabRedpaper);
    }

    VirtualRedpaper festivalRedpaper = null;
    grabRedpaper = null;
    // Same selection as above for vrtype 4. The boolean tells showVirtualFestival whether the
    // chosen entry has started.
    for (VirtualRedpaper redpaper : redpapers.getVirtualRedpapers()) {
      if (redpaper.getVrtype() == 4) {
        if (redpaper.getStartTime() == null ||
            TimeParser.parseTimeMillis(redpaper.getStartTime()) <= currentServerTime) {
          festivalRedpaper = redpaper;
        } else {
          grabRedpaper = redpaper;
          break;
        }
      }
    }
    if (festivalRedpaper != null && festivalRedpaper.getVrstatus() == 0) {
      activity.showVirtualFestival(festivalRedpaper, true);
    } else if (grabRedpaper != null) {
      activity.showVirtualFestival(grabRedpaper, false);
    }

    // Only the first vrtype 6 entry is used; with none, pollRedpaper keeps its earlier value.
    for (VirtualRedpaper redpaper : redpapers.getVirtualRedpapers()) {
      if (redpaper.getVrtype() == 6) {
        activity.pollRedpaper = redpaper;
        activity.showPollRedpaper();
        break;
      }
    }
  }

}
