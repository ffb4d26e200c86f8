/*
 * A backable screen that only inflates the activity_news layout when it is created and has no
 * other logic.
 */
package com.lordarex.alihb.libnews.activity;

import android.os.Bundle;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.BackableActivity;

public class WXVirtualNewsActivity extends BackableActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
	}

}
