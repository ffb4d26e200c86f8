/*
 * Relays the own-SDK banner AdView's callbacks to the BannerAdDsp's listener, skipping each one
 * when that listener is null. Show and click pass an empty JSONObject because AdView supplies no
 * payload, and onEvent is ignored.
 */
package com.obdabex.sdk.dsp.dsp_out;

import com.obdabex.sdk.AdView;
import com.obdabex.sdk.dsp.DspFailInto;

import org.json.JSONObject;

class BannerAdViewListener implements AdView.AdViewListener {
    final BannerAdDsp dsp;

    public BannerAdViewListener(BannerAdDsp dsp) {
        this.dsp = dsp;
    }

    @Override
    public void onAdReady(AdView adView) {
        if (dsp.listener != null) {
            dsp.listener.onAdReady();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        if (dsp.listener != null) {
            DspFailInto dspFailInto = new DspFailInto();
            // Banner failures put the reason in fail_desc, while the splash and native paths fill
            // fail_reson.
            dspFailInto.fail_desc = reason;
            dsp.listener.onAdFailed(dspFailInto);
        }
    }

    @Override
    public void onAdShow() {
        if (dsp.listener != null) {
            JSONObject dataObject = new JSONObject();
            dsp.listener.onAdShow(dataObject);
        }
    }

    @Override
    public void onAdClick() {
        if (dsp.listener != null) {
            JSONObject dataObject = new JSONObject();
            dsp.listener.onAdClick(dataObject);
        }
    }

    @Override
    public void onEvent(String event) {

    }
}
