/*
 * Stand-in for the Obdabex DSP's slot config service. Here no slot has a config: preLoad answers
 * configFail, so the ads fall back to the Obdabex SDK's own views, which find no ad either.
 */
package com.obdabex.sdk.dsp;

import android.content.Context;

public class AdDspManager {

  public AdDspManager(Context context) {
  }

  public void preLoad(Context context, String slotId, BaseDspListener.ConfigListener listener) {
    listener.configFail("no ad");
  }
}
