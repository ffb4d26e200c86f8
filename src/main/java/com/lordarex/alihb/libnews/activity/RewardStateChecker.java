/*
 * Picks the guide state from the activity's flags, in this order. It is 0 before reading starts
 * and 1 until the reward is claimed. After that, a reward task whose appPromote matches one
 * specific value (ignoring case) opens the ad wall, any other reward task gives 2, and no reward
 * task gives 999.
 */
package com.lordarex.alihb.libnews.activity;

class RewardStateChecker implements Runnable {
    final NewsWebViewActivity activity;

    RewardStateChecker(NewsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.readingStarted) {
            activity.updateGuideState(0);
        } else if (!activity.rewardClaimed) {
            activity.updateGuideState(1);
        } else if (activity.rewardTask != null) {
            if (activity.rewardTask.appPromote.equalsIgnoreCase("tuia")) {
                activity.loadAdWall();
            } else {
                activity.updateGuideState(2);
            }
        } else {
            activity.updateGuideState(999);
        }
    }
}
