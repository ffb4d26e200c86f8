/*
 * Stores swipe data in NewsWebViewActivity's shared fields: touchDownY on press and touchUpY on
 * release, bumping scrollCount and lastScrollTime when the release qualifies.
 */
package com.lordarex.alihb.libnews.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lordarex.rpauth.ClockUtils;

class NewsWebViewTouchListener implements View.OnTouchListener {

	final NewsWebViewActivity webActivity;
	
	NewsWebViewTouchListener(NewsWebViewActivity webViewActivity) {
		this.webActivity = webViewActivity;		
	}
	
	// Counts upward swipes longer than 50px and remembers when the last one happened
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			webActivity.touchDownY = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			webActivity.touchUpY = event.getY();
			// Y grows downward, so a finger moving up makes down minus up positive: 600 to 520
			// gives 80 and counts, 600 to 560 gives 40 and does not.
			if (webActivity.touchDownY - webActivity.touchUpY > 50) {
				webActivity.scrollCount++;
				webActivity.lastScrollTime = ClockUtils.currentTimeMillis();
			}
		}
		// Returning false leaves the event to the web view, so normal scrolling still works.
		return false;
	}
	
}
