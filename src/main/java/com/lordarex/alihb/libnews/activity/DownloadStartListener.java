/*
 * Receives the download-started callback from ShareUtils and shows a message on the news activity
 * with the app name appended.
 */
package com.lordarex.alihb.libnews.activity;

import com.lordarex.libmars.utils.ShareUtils;

class DownloadStartListener implements ShareUtils.DownloadListener {
    final NewsWebViewActivity activity;

    DownloadStartListener(NewsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStarted(String appName, String url) {
        activity.showMessage("已开始下载" + appName);
    }
}
