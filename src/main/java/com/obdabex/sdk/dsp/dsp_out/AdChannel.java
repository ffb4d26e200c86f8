/*
 * Lists the ad channels a DSP config can pick; getValue returns each channel's lowercase string,
 * which is the value the loaders compare.
 */
package com.obdabex.sdk.dsp.dsp_out;

public enum AdChannel {
    Baidu("baidu"),
    Obdabex("obdabex");
    private String value;

    public String getValue() {
        return value;
    }

    AdChannel(String value) {
        this.value = value;
    }
}
