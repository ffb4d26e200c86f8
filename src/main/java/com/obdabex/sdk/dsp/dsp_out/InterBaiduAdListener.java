/*
 * Relays Baidu interstitial callbacks to the IntersititialAdDsp's listener. The no-argument a
 * first calls the held ad object, passing dsp.context cast to Activity, and then reports ready, so
 * that context must be an Activity. The ad overload reports a click with an empty JSONObject, and
 * a(String) reports a failure in fail_reson; b and c do nothing.
 */
package com.obdabex.sdk.dsp.dsp_out;

import android.app.Activity;

import com.obdabex.sdk.dsp.DspFailInto;

import org.json.JSONObject;

class InterBaiduAdListener implements com.baidu.mobads.i {
    final IntersititialAdDsp dsp;

    InterBaiduAdListener(IntersititialAdDsp dsp) {
        this.dsp = dsp;
    }

    @Override
    public void a() {
        ((com.baidu.mobads.h_2) dsp.adObject).a((Activity) dsp.context);

        if (dsp.listener != null) {
            dsp.listener.onAdReady();
        }

    }

    @Override
    public void b() {
    }

    @Override
    public void a(com.baidu.mobads.h_2 ad) {
        if (dsp.listener != null) {
            JSONObject dataObject = new JSONObject();
            dsp.listener.onAdClick(dataObject);
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void a(String reason) {
        if (dsp.listener != null) {
            DspFailInto dspFailInto = new DspFailInto();
            dspFailInto.fail_reson = reason;
            dsp.listener.onAdFailed(dspFailInto);
        }

    }

}
