package com.obdabex.sdk.dsp.dsp_out;

import android.view.View;

import com.obdabex.sdk.AdView;
import com.obdabex.sdk.dsp.DspFailInto;

import org.json.JSONObject;

/**
 * Forwards own SDK splash callbacks, and also drives the timed and event-based dismissal.
 */
class InitialAdViewListener implements AdView.AdViewListener {
    InitialAdViewListener(InitialAdDsp dsp) {
        this.dsp = dsp;
    }

    final InitialAdDsp dsp;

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
            dspFailInto.fail_reson = reason;
            dsp.listener.onAdFailed(dspFailInto);
        }
    }

    @Override
    public void onAdShow() {
        if (dsp.listener != null) {
            JSONObject dataObject = new JSONObject();
            dsp.listener.onAdShow(dataObject);
            // dismiss the splash five seconds after it is shown
            dsp.handler.sendEmptyMessageDelayed(2, 5000L);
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

        // Any event, whatever its string, hides the own SDK view and counts as a dismissal, in
        // place of the timed one.
        dsp.handler.removeMessages(2);
        dsp.view.setVisibility(View.GONE);
        if (dsp.listener != null) {
            dsp.listener.onAdsDismissed();
        }
    }
}
