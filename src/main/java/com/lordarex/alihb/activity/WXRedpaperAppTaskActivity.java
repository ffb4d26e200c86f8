package com.lordarex.alihb.activity;

import android.os.Bundle;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * Extends MartianActivity directly, unlike the list screens, and enables the action-bar back button.
 */
public class WXRedpaperAppTaskActivity extends MartianActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpaper_app_task);
        showBackButton(true);
    }

}
