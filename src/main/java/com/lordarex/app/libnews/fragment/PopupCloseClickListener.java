/*
 * Click handler that dismisses the popup window passed to its constructor, keeping the news main
 * fragment alongside it.
 */
package com.lordarex.app.libnews.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseClickListener implements View.OnClickListener {

    final NewsMainFragment fragment;
    final PopupWindow popupWindow;

    PopupCloseClickListener(NewsMainFragment newsMainFragment, PopupWindow popupWindow) {
        fragment = newsMainFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
