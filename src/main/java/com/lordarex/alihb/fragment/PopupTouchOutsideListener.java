/*
 * Touch handler that closes a popup when a finger is lifted above the top of the fr_share view
 * inside anchorView, and sets hintShown so that a share-required hint can follow the dismissal.
 */
package com.lordarex.alihb.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.alihb.R;

class PopupTouchOutsideListener implements View.OnTouchListener {
	final FriendRedpaperFragment fragment;
	final View anchorView;
	final PopupWindow popupWindow;

	PopupTouchOutsideListener(FriendRedpaperFragment fragment, View anchorView,
			PopupWindow popupWindow) {
		this.fragment = fragment;
		this.anchorView = anchorView;
		this.popupWindow = popupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int shareTop = anchorView.findViewById(R.id.fr_share).getTop();
		int touchY = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {  
	            // For example, with shareTop at 400, lifting at y 250 closes the popup and lifting
	            // at y 500 does nothing.
	            if (touchY < shareTop) {    
	            	fragment.hintShown = true;
	                popupWindow.dismiss();
	            }
        }
		// Returns true for every event, so all touches are consumed, including those on or below
		// the share view.
		return true;
	}

}
