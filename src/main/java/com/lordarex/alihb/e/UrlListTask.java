/*
 * Async loader that downloads a JSON URL list from the first argument on a background thread and
 * reports the result from onPostExecute. Subclasses implement onFailure and onLoaded.
 * dispatchResult sends a null result, a missing list or an empty list to onFailure, and everything
 * else to onLoaded.
 */
package com.lordarex.alihb.e;

import android.os.AsyncTask;

import com.lordarex.alihb.data.UrlList;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libcomm.utils.JsonUtils;

public abstract class UrlListTask extends AsyncTask<String, Void, UrlList> {

    @Override
    protected UrlList doInBackground(String... params) {
        return fetchUrlList(params);
    }

    protected UrlList fetchUrlList(String... params) {
        UrlList urlList = null;
        try {
            // Only params[0] is read; calling execute with no arguments throws inside the try and
            // so yields null.
            String content = HttpUtils.get(params[0], null);
            urlList = JsonUtils.getInstance().fromJson(content,
                    UrlList.class);
        } catch (Exception e) {
            // a failed request yields a null result
        }
        return urlList;
    }

    @Override
    protected void onPostExecute(UrlList urlList) {
        dispatchResult(urlList);
    }

    protected void dispatchResult(UrlList urlList) {
        super.onPostExecute(urlList);
        // For example, a parsed UrlList whose urls is an empty list still goes to onFailure.
        if (urlList == null || urlList.urls == null || urlList.urls.isEmpty()) {
            onFailure();
        } else {
            onLoaded(urlList);
        }
    }

    public abstract void onFailure();

    public abstract void onLoaded(UrlList urlList);
}
