/*
 * Shows the VIP setting for automatic red packet grabbing as a switch that starts from the saved
 * state in WXConfigSingleton.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * The VIP user's settings: the switch for grabbing red packets automatically.
 */
public class VipSettingActivity extends MartianActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vip_setting);
    showBackButton(true);
    setupActionBar();
    CompoundButton autoGrab = (CompoundButton) findViewById(R.id.sw_auto_grab);
    // The state is set before the listener is attached, so this initial setChecked does not reach
    // VipSwitchListener.
    autoGrab.setChecked(WXConfigSingleton.getInstance().isAutoGrabEnabled());
    autoGrab.setOnCheckedChangeListener(new VipSwitchListener(this));
  }
}
