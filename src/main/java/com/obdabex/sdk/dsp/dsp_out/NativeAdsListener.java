package com.obdabex.sdk.dsp.dsp_out;

import com.obdabex.sdk.NativeAds;
import com.obdabex.sdk.dsp.DspFailInto;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the own SDK's native ad to the native listener as one AdDspInfo that forwards clicks to
 * it, or its failure.
 */
class NativeAdsListener implements NativeAds.NativeListener {
    final NativeAdDsp dsp;
    final NativeAds nativeAds;

    NativeAdsListener(NativeAdDsp dsp, NativeAds nativeAds) {
        this.dsp = dsp;
        this.nativeAds = nativeAds;
    }

    @Override
    public void onAdReady() {
        if (dsp.listener != null) {
            AdDspInfo info = new AdDspInfo();
            info.setNativeAd(nativeAds);
            List<AdDspInfo> infos = new ArrayList<AdDspInfo>();
            infos.add(info);
            dsp.listener.onNativeReady(infos);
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
}
