/*
 * Loads interstitial ads without being a view itself. It fetches a slot config via AdDspManager,
 * then builds either a Baidu interstitial or an own-SDK AdView of interstitial size into adObject.
 * loadIntersititial must come first, because it creates the main-looper handler used by the config
 * callbacks. loadAd then acts on whichever object was built, and before that it does nothing.
 */
package com.obdabex.sdk.dsp.dsp_out;

import android.content.Context;
import android.os.Handler;

import com.obdabex.sdk.AdSize;
import com.obdabex.sdk.AdView;
import com.obdabex.sdk.dsp.AdDspConfig;
import com.obdabex.sdk.dsp.AdDspManager;
import com.obdabex.sdk.dsp.BaseDspListener;

public class IntersititialAdDsp implements BaseDspListener.ConfigListener {
    /**
     * Holds either a Baidu interstitial or an AdView, and stays null until showAd or showSdkAd
     * runs.
     */
    Object adObject;
    /**
     * Must be an Activity when the Baidu channel is used, because InterBaiduAdListener casts it.
     */
    Context context;
    public static final String TAG = "IntersititialAdDsp";
    /**
     * Typed as the base interface, so InterAdDspListener's extra callbacks cannot be reached
     * through this field.
     */
    BaseDspListener listener;

    public IntersititialAdDsp(Context context, InterAdDspListener listener) {
        this.context = context;
        this.listener = listener;
        try {
            AdView.preLoad(context);
        } catch (Exception e) {
        }
    }

    private AdDspConfig config;
    private String slotId;
    private Handler handler;

    public void loadIntersititial(Context context, String slotId) {
        this.slotId = slotId;
        handler = new IntersititialAdDspHandler(this, context.getMainLooper());
        if (config == null) {
            new AdDspManager(context).preLoad(context, slotId, this);
        }
    }

    final void showAd() {
        // Unlike the banner and splash, a null config or channel value here reports nothing to the
        // listener.
        if (config != null && config.adChannel.getValue() != null) {
            if (config.adChannel.getValue().equals(AdChannel.Baidu.getValue())) {
                adObject = new com.baidu.mobads.h_2(context, config.adslot_id);
                ((com.baidu.mobads.h_2) adObject).a(new InterBaiduAdListener(this));
            } else {
                showSdkAd();
            }
        }
    }

    final void showSdkAd() {
        adObject = new AdView(context, AdSize.Interstitial, slotId);
        ((AdView) adObject).setListener(new InterAdViewListener(this));

    }

    public void loadAd() {
        // Calling this before the config arrives is a silent no-op.
        if (adObject != null) {
            if (adObject instanceof com.baidu.mobads.h_2) {
                ((com.baidu.mobads.h_2) adObject).a();
            } else {
                // Exceptions from showing the own interstitial are printed and are not passed to
                // the listener.
                try {
                    ((AdView) adObject).showInterstialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void configSuccess(AdDspConfig config) {
        this.config = config;
        handler.sendEmptyMessage(0);

    }

    @Override
    public void configFail(String reason) {
        // The reason is ignored; the own-SDK interstitial is built instead.
        handler.sendEmptyMessage(1);
    }

    /**
     * Optional interstitial callbacks with empty defaults; InterBaiduAdListener invokes none of
     * them.
     */
    public static abstract class InterAdDspListener implements
            BaseDspListener {
        public void onAdOpened() {
        }

        ;

        public void onADLeftApplication() {
        }

        public void onAdClosed() {
        }

        ;

    }
}
