package com.lordarex.app.libnews.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Any click closes the popup given at construction.
 */
class PopupCloseClickListener implements View.OnClickListener {

    final NewsMainFragment fragment;
    final PopupWindow vppPopupWindow;

    PopupCloseClickListener(NewsMainFragment newsMainFragment, PopupWindow vpnPopupWindow) {
        fragment = newsMainFragment;
        this.vppPopupWindow = vpnPopupWindow;
    }

    @Override
    public void onClick(View v) {
        vppPopupWindow.dismiss();
    }
}
