/*
 * A splash ad component that fetches a slot config through AdDspManager. It then shows either a
 * Baidu splash inside the caller's container or its own AdView added to itself. loadInitial must
 * run first, since it creates the main-looper handler that the config callbacks post to.
 * InitialAdViewListener also uses that handler to post a delayed dismissal after the own ad is
 * shown. Events from both ad sources reach the caller's InitialAdDspListener.
 */
package com.obdabex.sdk.dsp.dsp_out;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdabex.sdk.AdSize;
import com.obdabex.sdk.AdView;
import com.obdabex.sdk.dsp.AdDspConfig;
import com.obdabex.sdk.dsp.AdDspManager;
import com.obdabex.sdk.dsp.BaseDspListener;
import com.obdabex.sdk.dsp.DspFailInto;

public class InitialAdDsp extends RelativeLayout implements BaseDspListener.ConfigListener {
    /**
     * The own-SDK AdView. Only showSdkAd sets it, and InitialAdViewListener hides it on any event.
     */
    ViewGroup view;
    public static final String TAG = "InitialAdDsp";
    /**
     * Caller-supplied parent that the Baidu splash is built into; the own-SDK path ignores it and
     * adds its view to this layout instead.
     */
    ViewGroup container;
    Context context;
    Handler handler;
    String slotId;

    InitialAdDspListener listener;

    public InitialAdDsp(Context context, ViewGroup container,
                        InitialAdDspListener listener) {
        super(context);
        this.context = context;
        this.container = container;
        this.listener = listener;
        try {
            AdView.preLoad(context);
        } catch (Exception e) {
        }
    }

    private AdDspConfig config;

    public void loadInitial(Context context, String slotId) {
        this.slotId = slotId;
        handler = new InitialAdDspHandler(this, context.getMainLooper());
        if (config == null) {
            new AdDspManager(context).preLoad(context, slotId, this);
        }
    }


    final void showAd() {
        if (config != null) {
            if (config.adChannel.getValue().equals(AdChannel.Baidu.getValue())) {
                InitialBaiduAdListener baiduListener = new InitialBaiduAdListener(this);
                // The constructed object is not kept; the listener passed in is its only link back
                // to this class.
                new com.baidu.mobads.j(context, container, baiduListener,
                        config.adslot_id, true);
            } else {
                showSdkAd();
            }
        } else {
            // Reached when configSuccess was given a null config; an empty failure is reported.
            if (listener != null) {
                DspFailInto dspFailInto = new DspFailInto();
                listener.onAdFailed(dspFailInto);
            }
        }
    }

    final void showSdkAd() {
        view = new AdView(context, AdSize.Initial, slotId);
        ((AdView) view).setListener(new InitialAdViewListener(this));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(view, params);


    }

    @Override
    public void configSuccess(AdDspConfig config) {
        this.config = config;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void configFail(String reason) {
        // The reason is ignored: a config failure still shows the own-SDK splash.
        handler.sendEmptyMessage(1);
    }

    /**
     * Optional splash callbacks with empty defaults. The Baidu path drives onAdPresent, and both
     * paths drive onAdsDismissed.
     */
    public static abstract class InitialAdDspListener implements
            BaseDspListener {

        public void onAdsDismissed() {
        }

        ;

        public void onAdPresent() {
        }

        ;

        public void onADTick(long millisUntilFinished) {
        }

        ;

    }
}
