/*
 * Stand-in for the Obdabex DSP's failure report.
 */
package com.obdabex.sdk.dsp;

public class DspFailInto {

  public String fail_reson;
  public String fail_desc;
}
