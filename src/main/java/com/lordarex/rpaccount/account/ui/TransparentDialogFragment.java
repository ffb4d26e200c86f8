/*
 * Shows a dialog with a transparent, frameless, full-screen translucent style and no dimming
 * behind it. It does this by setting the style in onCreate, clearing the window background in
 * onCreateView, and setting the dim amount to zero in onStart, each before calling the inherited
 * method.
 */
package com.lordarex.rpaccount.account.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lordarex.dialog.AlertDialogs;

/**
 * Dialog fragment with a transparent background and no dimming behind it.
 **/
public class TransparentDialogFragment extends AlertDialogs {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The style must be set before super.onCreate and before the dialog is built, because the
		// dialog takes its theme and frame from the style when it is created.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
	}
    
    @Override
	public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        //這行設定背景的不透明度    ( 0 都透明~ 1 都不透明)
        mLayoutParams.dimAmount = 0.0f;
        // Writing the changed layout params back with setAttributes is what makes the window apply
        // the zero dim amount.
        window.setAttributes(mLayoutParams);
        super.onStart();
    }

}
