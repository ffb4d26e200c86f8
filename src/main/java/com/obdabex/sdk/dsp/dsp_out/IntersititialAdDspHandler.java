package com.obdabex.sdk.dsp.dsp_out;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class IntersititialAdDspHandler extends Handler {
    IntersititialAdDspHandler(IntersititialAdDsp dsp, Looper looper) {
        super(looper);
        this.dsp = dsp;
    }

    final IntersititialAdDsp dsp;

    // 0: config loaded, pick the channel; 1: config failed, fall back to the own SDK
    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, and with no callback or handleMessage override it adds
        // nothing.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 0:
                dsp.showAd();
                break;
            // Code 1 still builds the own SDK ad, but it is shown only when loadAd is called.
            case 1:
                dsp.showSdkAd();
                break;
        }
    }
}
