/*
 * Receives Baidu native results for NativeAdDsp and relays them to its listener. A non-empty list
 * is converted with parseFromBaidu and passed to onNativeReady. An error code is reported as a
 * failure whose fail_reson is the code's enum name.
 */
package com.obdabex.sdk.dsp.dsp_out;

import com.obdabex.sdk.dsp.DspFailInto;

import java.util.List;

class NativeBaiduAdListener implements com.baidu.a.a.a_2.a_3 {
    NativeBaiduAdListener(NativeAdDsp dsp) {
        this.dsp = dsp;
    }

    final NativeAdDsp dsp;

    @Override
    public void a(List<com.baidu.a.a.e_2> nativeResponses) {
        // A null or empty response list reports a failure.
        if (null != nativeResponses && nativeResponses.size() > 0) {
            List<AdDspInfo> nativeInfos = NativeAdDsp.parseFromBaidu(nativeResponses);
            if (dsp.listener != null) {
                dsp.listener.onNativeReady(nativeInfos);
            }

        } else if (dsp.listener != null) {
            DspFailInto dspFailInto = new DspFailInto();
            dspFailInto.fail_reson = "NO AD";
            dsp.listener.onAdFailed(dspFailInto);
        }
    }


    @Override
    public void a(com.baidu.a.a.d_2 errorCode) {
        if (dsp.listener != null) {
            DspFailInto dspFailInto = new DspFailInto();
            // name() gives the enum constant's identifier, so the caller sees a readable code
            // rather than an ordinal.
            dspFailInto.fail_reson = errorCode.name();
            dsp.listener.onAdFailed(dspFailInto);
        }

    }
}
