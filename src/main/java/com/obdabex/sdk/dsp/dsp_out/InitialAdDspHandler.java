package com.obdabex.sdk.dsp.dsp_out;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InitialAdDspHandler extends Handler {
    InitialAdDspHandler(InitialAdDsp dsp, Looper looper) {
        super(looper);
        this.dsp = dsp;
    }

    final InitialAdDsp dsp;

    // 0: config loaded, pick the channel; 1: config failed, fall back to the own SDK; 2: dismiss the splash
    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, and with no callback or handleMessage override it adds
        // nothing.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 0:
                dsp.showAd();
                break;
            case 1:
                dsp.showSdkAd();
                break;
            // Code 2 is posted only from onAdShow inside its listener null check.
            case 2:
                dsp.listener.onAdsDismissed();
                break;
        }
    }
}
