/*
 * Handles a tap on the read-reward entry. A logged-in user gets the delayed share hint over the
 * fragment's guide image, while anyone else is sent to login.
 */
package com.lordarex.app.libnews.fragment;

import android.view.View;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.rpaccount.account.util.LoginLauncher;

class ReadRewardClickListener implements View.OnClickListener {

    final NewsMainFragment fragment;

    ReadRewardClickListener(NewsMainFragment newsMainFragment) {
        fragment = newsMainFragment;
    }

    @Override
    public void onClick(View v) {
        // accountManager is dereferenced without a null check, so it must be set before this
        // listener can receive a click.
        if (WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
            fragment.showShareHintDelayed(fragment.getMartianActivity(), fragment.guideImage, "阅读资讯", "送现金奖励");
        } else {
            LoginLauncher.startLogin(fragment.getMartianActivity());
        }
    }
}
