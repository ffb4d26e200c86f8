/*
 * Relays Baidu banner callbacks to the owning BannerAdDsp's listener, each guarded by a null check
 * on that listener. The String overload reports a failure with the reason in fail_desc, and the
 * view overload reports readiness. The two JSONObject overloads pass their object on to onAdShow
 * and onAdClick, while the no-argument a and c do nothing.
 */
package com.obdabex.sdk.dsp.dsp_out;

import com.obdabex.sdk.dsp.DspFailInto;

import org.json.JSONObject;

class BannerBaiduAdListener implements com.baidu.mobads.d_2 {
    @Override
    public void a(String reason) {
        if (dsp.listener != null) {
            DspFailInto dspFailInto = new DspFailInto();
            dspFailInto.fail_desc = reason;
            dsp.listener.onAdFailed(dspFailInto);
        }

    }

    BannerBaiduAdListener(BannerAdDsp dsp) {
        this.dsp = dsp;
    }

    final BannerAdDsp dsp;

    @Override
    public void a(com.baidu.mobads.c_2 adView) {
        if (dsp.listener != null) {
            dsp.listener.onAdReady();
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void a(JSONObject jsonObject) {
        if (dsp.listener != null) {
            dsp.listener.onAdShow(jsonObject);
        }
    }

    @Override
    public void b(JSONObject jsonObject) {
        if (dsp.listener != null) {
            dsp.listener.onAdClick(jsonObject);
        }
    }

    @Override
    public void c(JSONObject jsonObject) {

    }
}
