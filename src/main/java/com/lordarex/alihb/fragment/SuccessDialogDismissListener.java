/*
 * When a success popup closes, reloads the fragment's card list if its adapter exists and reports
 * that a refresh is needed.
 */
package com.lordarex.alihb.fragment;

import android.widget.PopupWindow;

class SuccessDialogDismissListener implements PopupWindow.OnDismissListener {
    final FriendRedpaperFragment fragment;

    SuccessDialogDismissListener(FriendRedpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // The null check lets the popup close cleanly before any card adapter has been created.
        if (fragment.cardAdapter != null && fragment.cardAdapter.needsRefresh()) {
            fragment.loadCardList();
        }
    }
}
