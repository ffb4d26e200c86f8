/*
 * Dismisses the news push screen by finishing its activity when the bound view is clicked, without
 * opening the article.
 */
package com.lordarex.alihb.libnews.activity;

import android.view.View;

class NewsPushFinishListener implements View.OnClickListener {
	
	final MartianNewsPushActivity newsPushActivity;
	
	NewsPushFinishListener(MartianNewsPushActivity newsPushActivity) {
		this.newsPushActivity = newsPushActivity;
	}
	
	@Override
	public void onClick(View v) {
		newsPushActivity.finish();
	}
	
}
