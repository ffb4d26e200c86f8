/*
 * Toggle listener that writes the switch's new checked state straight to the shared
 * WXConfigSingleton VIP setting, so each change is saved as it happens.
 */
package com.lordarex.redpaper.activity;

import android.widget.CompoundButton;

import com.lordarex.alihb.application.WXConfigSingleton;

class VipSwitchListener implements CompoundButton.OnCheckedChangeListener {

    VipSwitchListener(VipSettingActivity activity) {
      this.activity = activity;
    }

    final VipSettingActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
      WXConfigSingleton.getInstance().setVipEnabled(isChecked);
    }
  }
