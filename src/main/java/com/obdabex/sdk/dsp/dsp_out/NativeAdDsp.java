/*
 * Loads native ads. It fetches a slot config through AdDspManager, then requests Baidu native ads
 * or its own NativeAds of the given size. Baidu results are converted by parseFromBaidu and handed
 * to onNativeReady as AdDspInfo objects. loadNative creates the main-looper handler that the
 * config callbacks post to. Unlike the other formats, a repeat call with a stored config posts
 * message 0 straight to the new handler instead of fetching the config again. The app later
 * forwards clicks through AdDspInfo.onclicked.
 */
package com.obdabex.sdk.dsp.dsp_out;

import android.content.Context;
import android.os.Handler;

import com.obdabex.sdk.AdView;
import com.obdabex.sdk.NativeAds;
import com.obdabex.sdk.NativeSize;
import com.obdabex.sdk.dsp.AdDspConfig;
import com.obdabex.sdk.dsp.AdDspManager;
import com.obdabex.sdk.dsp.BaseDspListener;
import com.obdabex.sdk.dsp.DspFailInto;

import java.util.ArrayList;
import java.util.List;

public class NativeAdDsp implements BaseDspListener.ConfigListener {
    NativeSize size;
    public static final String TAG = "NativeAdDsp";
    /**
     * loadNative reads this for the main looper, so the constructor's context decides which thread
     * builds the ads.
     */
    Context context;

    NativeAdDspListener listener;

    public NativeAdDsp(Context context, NativeSize size, NativeAdDspListener listener) {
        this.context = context;
        this.size = size;
        this.listener = listener;
        try {
            AdView.preLoad(context);
        } catch (Exception e) {
        }
    }

    private AdDspConfig config;
    private String slotId;
    private Handler handler;

    public void loadNative(String slotId) {
        this.slotId = slotId;
        handler = new NativeAdDspHandler(this, context.getMainLooper());
        if (config == null) {
            new AdDspManager(context).preLoad(context, slotId, this);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    final void showAd() {
        if (config != null && config.adChannel.getValue() != null) {
            if (config.adChannel.getValue().equals(AdChannel.Baidu.getValue())) {
                // Requests Baidu native ads with the config's slot id; the results arrive at
                // NativeBaiduAdListener.
                com.baidu.a.a.a_2 nativeAdl = new com.baidu.a.a.a_2(context, config.adslot_id, new NativeBaiduAdListener(this));
                nativeAdl.a(new com.baidu.a.a.f_2.a_2().a(1).a());
            } else {
                showSdkAd();
            }
        } else {
            // A null config or channel value is reported as "NO AD" rather than falling back to
            // the own SDK.
            if (listener != null) {
                DspFailInto dspFail = new DspFailInto();
                dspFail.fail_reson = "NO AD";
                listener.onAdFailed(dspFail);
            }
        }
    }

    final void showSdkAd() {
        // Called on every own-SDK request, not just once in the constructor the way AdView.preLoad
        // is.
        NativeAds.preLoad(context);
        final NativeAds nativeAds = new NativeAds(context, slotId, size);
        nativeAds.setListener(new NativeAdsListener(this, nativeAds));
    }


    @Override
    public void configSuccess(AdDspConfig config) {
        this.config = config;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void configFail(String reason) {
        // The reason is ignored; the own-SDK native request is made instead.
        handler.sendEmptyMessage(1);
    }


    public interface NativeAdDspListener extends BaseDspListener {
        void onNativeReady(List<AdDspInfo> adInfos);
    }


    /**
     * Converts each Baidu response, in order, into an AdDspInfo that keeps the response for click
     * forwarding. A null or empty list gives an empty, non-null list; for example, three responses
     * yield three infos in the same order.
     */
    public static final List<AdDspInfo> parseFromBaidu(List<com.baidu.a.a.e_2> nativeResponses) {
        List<AdDspInfo> infos = new ArrayList<AdDspInfo>();
        if (null != nativeResponses && nativeResponses.size() > 0) {
            for (com.baidu.a.a.e_2 response : nativeResponses) {
                AdDspInfo dspInfo = new AdDspInfo();
                dspInfo.setTitle(response.a());
                dspInfo.setLogourl(response.c());
                dspInfo.setImgurl(response.d());
                dspInfo.setDesc1(response.b());
                dspInfo.setHeight(response.f());
                dspInfo.setWidth(response.e());
                dspInfo.setNativeAd(response);
                infos.add(dspInfo);
            }
        }
        return infos;
    }
}
