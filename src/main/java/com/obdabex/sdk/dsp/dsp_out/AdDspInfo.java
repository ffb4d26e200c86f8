/*
 * Holds one native ad's title, description, image and logo URLs and size for the app to render,
 * plus the ad object that produced it so clicks can be forwarded. Setters are protected, so only
 * this package or subclasses fill an instance, while getters are public. Unset string fields read
 * as empty strings and unset sizes as 0.
 */
package com.obdabex.sdk.dsp.dsp_out;

import android.content.Context;
import android.view.View;

import com.obdabex.sdk.NativeAds;

public class AdDspInfo {
    String desc1 = "";

    protected void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc1() {
        return desc1;
    }

    /**
     * Either a Baidu native response or a NativeAds object; onclicked ignores any other type.
     */
    protected Object nativeAd;

    String imgurl = "";

    protected void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    String title = "";

    protected void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    String logourl = "";

    protected void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getLogourl() {
        return logourl;
    }


    int width = 0;

    protected void setWidth(int w) {
        this.width = w;
    }

    public int getWidth() {
        return width;
    }

    int height = 0;

    protected void setHeight(int h) {
        this.height = h;
    }

    public int getHeight() {
        return height;
    }

    protected void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Forwards a click on the app's rendered view to whichever SDK object produced this ad, and
     * does nothing while nativeAd is null. For a NativeAds object, its own id is passed as the
     * third argument to register.
     */
    public void onclicked(Context context, View view) {
        if (null != nativeAd) {
            if (nativeAd instanceof com.baidu.a.a.e_2) {
                ((com.baidu.a.a.e_2) nativeAd).b(view);
            } else if (nativeAd instanceof NativeAds) {
                String copyId = ((NativeAds) nativeAd).getId();
                ((NativeAds) nativeAd).register(context, view, copyId);
            }
        }
    }
}
