/*
 * Handles the reply to a request for the latest grab, shown when it is not yet time to grab. The
 * loading hint is hidden on every reply, and an error posts a wait hint. A result with positive
 * money and a nonempty nickname posts one of two hints. If the nickname equals the fragment's own,
 * it shows what the user won last round. Otherwise it stores the nickname in grabberName and says
 * the redpaper was taken.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.GrabLatestRedpaperCardTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpauth.util.DateFormatter;
import com.ta.utdid2.android.utils.StringUtils;

class GrabTimeCallback extends GrabLatestRedpaperCardTask {
    final FriendRedpaperFragment fragment;

    GrabTimeCallback(FriendRedpaperFragment fragment, MartianActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(Object result) {
        handleGrabUser((RCGrabUser)result);
    }

    @Override
    protected void onResultError(CommResultError error) {
        this.fragment.loadingHint.setVisibility(View.GONE);
        fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "红包领取时间未到", "请您耐心等待~", 0);
    }

    @Override
    protected void showLoading(boolean loading) {
    }

    public void handleGrabUser(RCGrabUser result) {
        this.fragment.loadingHint.setVisibility(View.GONE);
        // Any other result (null, zero money or an empty nickname) only hides the loading hint.
        if (result != null && result.getMoney() > 0 && !StringUtils.isEmpty(result.getNickname())) {
            // getNickname() must be non-null, or this throws.
            if (fragment.getNickname().equals(result.getNickname())) {
                fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "红包领取时间未到", "上一轮您抢到" + DateFormatter.formatMoney(result.getMoney()) + "元", 0);
            } else {
                // Stored before the hint is built, so the text below reads the new name;
                // GrabRedpaperCallback reuses it for its error code 1000 message.
                fragment.grabberName = result.getNickname();
                fragment.postShareHint(fragment.getMartianActivity(), fragment.tipsSwitcher, "你的红包被" + fragment.grabberName + "抢走了", "增加好友有机会要回红包", 2);
            }
        }
    }
}
