/*
 * Relays Baidu splash callbacks to the InitialAdDsp's listener after a null check. b reports a
 * dismissal, a(String) reports a failure with the reason in fail_reson, a() reports presentation,
 * and c reports a click with an empty JSONObject. Unlike the own-SDK path, no timed dismissal is
 * scheduled here.
 */
package com.obdabex.sdk.dsp.dsp_out;

import com.obdabex.sdk.dsp.DspFailInto;

import org.json.JSONObject;

class InitialBaiduAdListener implements com.baidu.mobads.k {
    final InitialAdDsp dsp;

    InitialBaiduAdListener(InitialAdDsp dsp) {
        this.dsp = dsp;
    }

    @Override
    public void b() {
        if (dsp.listener != null) {
            dsp.listener.onAdsDismissed();
        }
    }

    @Override
    public void a(String reason) {
        if (dsp.listener != null) {
            DspFailInto dspFailInto = new DspFailInto();
            dspFailInto.fail_reson = reason;
            dsp.listener.onAdFailed(dspFailInto);
        }
    }

    @Override
    public void a() {
        if (dsp.listener != null) {
            dsp.listener.onAdPresent();
        }
    }

    @Override
    public void c() {
        if (dsp.listener != null) {
            JSONObject dataObject = new JSONObject();
            dsp.listener.onAdClick(dataObject);
        }
    }
}
