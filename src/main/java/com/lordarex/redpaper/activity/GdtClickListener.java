/*
 * Forwards a row click to the GDT ad reference, passing the row view held by the listener that
 * bound the ad.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

class GdtClickListener implements View.OnClickListener {

    final GdtNativeListener listener;

    final NativeADDataRef ref;

    GdtClickListener(GdtNativeListener listener,
                     NativeADDataRef ref) {
      this.listener = listener;
      this.ref = ref;
    }

    @Override
    public void onClick(View view) {
      ref.onClicked(listener.view);
    }

}
