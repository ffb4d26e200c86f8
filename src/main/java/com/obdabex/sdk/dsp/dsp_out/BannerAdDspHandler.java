package com.obdabex.sdk.dsp.dsp_out;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BannerAdDspHandler extends Handler {
    BannerAdDspHandler(BannerAdDsp dsp, Looper looper) {
        super(looper);
        this.dsp = dsp;
    }


    // 0: config loaded, pick the channel; 1: config failed, fall back to the own SDK
    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, and with no callback or handleMessage override it adds
        // nothing.
        super.dispatchMessage(msg);
        // Any other code is ignored.
        switch (msg.what) {
            case 0:
                dsp.showAd();
                break;
            case 1:
                dsp.showSdkAd();
                break;
        }
    }


    final BannerAdDsp dsp;
}
