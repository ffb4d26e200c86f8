package com.lordarex.alihb.fragment;

import com.lordarex.apptask.util.TimeParser;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;

/**
 * Sorts the virtual redpaper list into the active, next and float redpapers.
 */
class VirtualRedpaperCallback extends VirtualRedpaperListTask {
  final RedpaperHomeFragment fragment;
  VirtualRedpaperCallback(RedpaperHomeFragment f) { fragment = f; }
  @Override
  public void onDataReceived(Object o) {
    onRedpaperListLoaded((VirtualRedpaperList)o);
  }
  @Override
  protected void showLoading(boolean start) {
  }
  public void onRedpaperListLoaded(VirtualRedpaperList result) {
    // First available redpaper of a type other than 1 and 6 that has a start time
    VirtualRedpaper goldCoin = null;
    for (VirtualRedpaper redpaper : result.getVirtualRedpapers()) {
      if (redpaper.getVrtype() == 1 ||
          redpaper.getVrtype() == 6) {
        continue;
      }
      if (redpaper.getVrstatus() != 0 ||
          redpaper.getStartTime() == null) {
        continue;
      }
      goldCoin = redpaper;
      break;
    }
    // Server time is local time plus the stored difference. For example, a local time of 1,000,000
    // ms and a difference of -5,000 give 995,000.
    long nowTimestamp = System.currentTimeMillis();
    long lastDiffTime = MTHttpGetParams.diffServerTime;
    long serverTime = nowTimestamp + lastDiffTime;
    // Called even when no redpaper matched, so the normal redpaper may be set to null.
    fragment.setNormalRedpaper(goldCoin);
    // nextVipRedpaper: first type 1 redpaper starting after the server time;
    // lastVipRedpaper: last type 1 redpaper seen before it
    VirtualRedpaper nextVipRedpaper = null;
    VirtualRedpaper lastVipRedpaper = null;
    for (VirtualRedpaper redpaper : result.getVirtualRedpapers()) {
      if (redpaper.getVrtype() == 1) {
        long timeInMillis = redpaper.getStartTime() != null ?
            TimeParser.parseTimeMillis(redpaper.getStartTime()) : 0;
        // A type 1 entry with no start time never counts as future, so it becomes lastVipRedpaper.
        if (redpaper.getStartTime() != null  && timeInMillis > serverTime) {
          nextVipRedpaper = redpaper;
          break;
        }
        lastVipRedpaper = redpaper;
      }
    }
    // The last earlier entry wins only while its status is 0. Otherwise the next future one is
    // used. If neither exists, nothing is set.
    if (lastVipRedpaper != null &&
        lastVipRedpaper.getVrstatus() == 0) {
      fragment.setVipRedpaper(lastVipRedpaper);
    } else if (nextVipRedpaper != null) {
      fragment.setVipRedpaper(nextVipRedpaper);        
    }
    VirtualRedpaper luckyRedpaper = null;
    // The first type 6 entry becomes the poll redpaper. If there is none, setPollRedpaper is not
    // called.
    for (VirtualRedpaper redpaper : result.getVirtualRedpapers()) {
      if (redpaper.getVrtype() == 6) {
        luckyRedpaper = redpaper;
        fragment.setPollRedpaper(luckyRedpaper);
        break;
      }
    }
  }
  @Override
  public void onResultError(CommResultError result) {
  }
}
