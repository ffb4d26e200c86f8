package com.obdabex.sdk.dsp.dsp_out;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NativeAdDspHandler extends Handler {
    NativeAdDspHandler(NativeAdDsp dsp, Looper looper) {
        super(looper);
        this.dsp = dsp;
    }

    final NativeAdDsp dsp;

    // 0: config loaded, pick the channel; 1: config failed, fall back to the own SDK
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 0:
                dsp.showAd();
                break;
            case 1:
                dsp.showSdkAd();
                break;
        }
    }
}
