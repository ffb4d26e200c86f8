/*
 * Stand-in for the Obdabex DSP's ad listener and its slot-config listener.
 */
package com.obdabex.sdk.dsp;

import org.json.JSONObject;

public interface BaseDspListener {

  void onAdReady();

  void onAdFailed(DspFailInto failInfo);

  void onAdClick(JSONObject data);

  void onAdShow(JSONObject data);

  interface ConfigListener {

    void configSuccess(AdDspConfig config);

    void configFail(String reason);
  }
}
