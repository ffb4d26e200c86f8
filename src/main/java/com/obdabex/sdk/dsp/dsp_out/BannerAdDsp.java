/*
 * A banner view that asks AdDspManager for a slot config and then hosts either a Baidu banner or
 * the package's own AdView, sized to fill itself. loadBanner must be called first, because it
 * creates the main-looper handler that configSuccess and configFail post to. That way the child
 * view is built on the main thread, whichever thread delivers the config. Both kinds of ad view
 * report through listener classes that relay to the caller's BannerAdDspListener.
 */
package com.obdabex.sdk.dsp.dsp_out;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdabex.sdk.AdSize;
import com.obdabex.sdk.AdView;
import com.obdabex.sdk.dsp.AdDspConfig;
import com.obdabex.sdk.dsp.AdDspManager;
import com.obdabex.sdk.dsp.BaseDspListener;
import com.obdabex.sdk.dsp.DspFailInto;

import org.json.JSONObject;

public class BannerAdDsp extends RelativeLayout implements BaseDspListener.ConfigListener {
    public static final String TAG = "BannerAdDsp";
    Context context;
    BannerAdDspListener listener;

    View adView;

    public BannerAdDsp(Context context, BannerAdDspListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // A failing preload is swallowed, so it does not stop construction.
        try {
            AdView.preLoad(context);
        } catch (Exception e) {
        }
    }

    private AdDspConfig config;
    private String slotId;
    private Handler handler;

    public void loadBanner(Context context, String slotId) {
        this.slotId = slotId;
        handler = new BannerAdDspHandler(this, context.getMainLooper());
        // Once a config is stored it is not fetched again and nothing is posted, so a second
        // loadBanner call only replaces the handler.
        if (config == null) {
            new AdDspManager(context).preLoad(context, slotId, this);
        }
    }

    final void showAd() {
        if (config != null) {
            // Compares the channel strings. Any channel other than baidu, for example obdabex,
            // takes the own-SDK path.
            if (config.adChannel.getValue().equals(AdChannel.Baidu.getValue())) {
                adView = new com.baidu.mobads.c_2(context, config.adslot_id);
                ((com.baidu.mobads.c_2) adView).a(new BannerBaiduAdListener(this));
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                addView(adView, params);
            } else {
                showSdkAd();
            }
        } else {
            // Reached when configSuccess was given a null config; the failure is reported without
            // a description.
            if (listener != null) {
                DspFailInto dspFailInto = new DspFailInto();
                listener.onAdFailed(dspFailInto);
            }
        }
    }

    final void showSdkAd() {
        adView = new AdView(context, AdSize.Banner, slotId);
        ((AdView) adView).setListener(new BannerAdViewListener(this));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(adView, params);
    }


    @Override
    public void configSuccess(AdDspConfig config) {
        this.config = config;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void configFail(String reason) {
        // The reason is dropped: a config failure falls back to the own-SDK banner instead of
        // reporting an error.
        handler.sendEmptyMessage(1);
    }

    /**
     * Callers may override onBannerEvent, which defaults to an empty body; the remaining callbacks
     * come from BaseDspListener.
     */
    public static abstract class BannerAdDspListener implements
            BaseDspListener {
        public void onBannerEvent(JSONObject jsonObject) {
        }
    }
}
