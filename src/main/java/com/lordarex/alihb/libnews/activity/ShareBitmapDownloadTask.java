/*
 * Runs the activity's downloadBitmap for one image url on AsyncTask's background thread, off the
 * UI thread, and always returns null.
 */
package com.lordarex.alihb.libnews.activity;

import android.os.AsyncTask;

class ShareBitmapDownloadTask extends AsyncTask {
    final NewsWebViewActivity activity;
    final String url;

    ShareBitmapDownloadTask(NewsWebViewActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        activity.downloadBitmap(url);
        return null;
    }
}
