/*
 * Advances the reading-progress ring while the user keeps scrolling and reposts guideCheckTask
 * every 200 ms until progress reaches scrollThreshold. Then it marks reading as started and
 * refreshes the guide, first showing the share-to-claim cash popup when a positive reward is
 * pending for an unread article.
 */
package com.lordarex.alihb.libnews.activity;

import android.view.View;

import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpauth.ClockUtils;

class ProgressUpdater implements Runnable {
    final NewsWebViewActivity activity;

    ProgressUpdater(NewsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Progress grows only when the last scroll was at most 4000 ms ago; idle ticks keep
        // polling without moving the ring.
        if (ClockUtils.currentTimeMillis() - activity.lastScrollTime <= 4000) {
            activity.progressRatio += 0.2;
            // With a threshold of 10, a ratio of 2.0 gives 20 percent. The cap holds the ring at
            // 100 once the ratio passes the threshold.
            activity.progressPercent = activity.progressRatio * 100 / NewsWebViewActivity.scrollThreshold;
            if (activity.progressPercent > 100) {
                activity.progressPercent = 100;
            }
            activity.loadingCircle.setProgress((float) activity.progressPercent);
        }
        if (activity.progressRatio >= NewsWebViewActivity.scrollThreshold) {
            activity.loadingCircle.setVisibility(View.GONE);
            activity.readingStarted = true;
            if (activity.newsItem == null
                    || activity.newsItem.getReadBefore()
                    || activity.rewardAmount <= 0) {
                activity.postGuideRefresh();
                return;
            }

            activity.showShareGuidePopup(
                    activity,
                    activity.guideImage,
                    "恭喜获得" + DateFormatter.formatMoney(activity.rewardAmount) + "元现金奖励",
                    "分享后即可领取",
                    true);
            activity.postGuideRefresh();
        } else {
            activity.handler.postDelayed(activity.guideCheckTask, 200);
        }
    }
}
