/*
 * Adapts the own SDK's AdView events to the IntersititialAdDsp's listener. dsp.listener is read
 * anew on every event, so a listener set after construction still gets later events; while it is
 * null, events are dropped.
 */
package com.obdabex.sdk.dsp.dsp_out;

import com.obdabex.sdk.AdView;
import com.obdabex.sdk.dsp.DspFailInto;

import org.json.JSONObject;

/**
 * Forwards own SDK interstitial callbacks to the interstitial listener, and drops them when there
 * is no listener. Any event closes the interstitial.
 */
class InterAdViewListener implements AdView.AdViewListener {
    final IntersititialAdDsp dsp;

    InterAdViewListener(IntersititialAdDsp dsp) {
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
            // The bare reason string is wrapped in a DspFailInto, the form the dsp listener takes.
            DspFailInto dspFailInto = new DspFailInto();
            dspFailInto.fail_reson = reason;
            dsp.listener.onAdFailed(dspFailInto);
        }
    }

    @Override
    public void onAdShow() {
        if (dsp.listener != null) {
            // The own SDK gives no details with show or click, so an empty JSONObject is passed.
            dsp.listener.onAdShow(new JSONObject());
        }
    }

    @Override
    public void onAdClick() {
        if (dsp.listener != null) {
            dsp.listener.onAdClick(new JSONObject());
        }
    }

    @Override
    public void onEvent(String event) {
        // The event string is never inspected. Only a listener of the InterAdDspListener subtype
        // can hear the close; a plain listener gets nothing.
        if (dsp.listener instanceof IntersititialAdDsp.InterAdDspListener) {
            ((IntersititialAdDsp.InterAdDspListener) dsp.listener).onAdClosed();
        }
    }
}
