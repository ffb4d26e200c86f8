/*
 * Opens the pushed article in NewsWebViewActivity with the push activity's URL, news id, ukey,
 * tkey and channel and the download hint on, records an enter event, then finishes the push screen
 * so it is not left behind the article.
 */
package com.lordarex.alihb.libnews.activity;

import android.view.View;

import com.lordarex.apptask.utils.AppTaskTracker;

class NewsPushEnterListener implements View.OnClickListener {

	final MartianNewsPushActivity newsPushActivity;
	
	NewsPushEnterListener(MartianNewsPushActivity newsPushActivity) {
		this.newsPushActivity = newsPushActivity;
	}
	
	@Override
	public void onClick(View v) {
		NewsWebViewActivity.startNewsWebView(newsPushActivity, newsPushActivity.contentUrl, true, newsPushActivity.newsId, newsPushActivity.ukey, newsPushActivity.tkey, newsPushActivity.channelId);
		AppTaskTracker.trackEvent(newsPushActivity, "news", "enter_news_push");
		newsPushActivity.finish();
	}

}
