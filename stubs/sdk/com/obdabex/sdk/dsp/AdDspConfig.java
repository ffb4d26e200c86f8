/*
 * Stand-in for the Obdabex DSP's slot config: the ad network that fills the slot and its own slot id.
 */
package com.obdabex.sdk.dsp;

import com.obdabex.sdk.dsp.dsp_out.AdChannel;

public class AdDspConfig {

  public AdChannel adChannel;
  public String adslot_id;
}
