/*
 * Completes a pending file-chooser callback with null when the chooser dialog is cancelled, so the
 * request still gets an answer when nothing is picked.
 */
package com.lordarex.alihb.libnews.activity;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

class FileChooserCancelListener implements DialogInterface.OnCancelListener {

	final NewsWebViewActivity webActivity;
	final ValueCallback callback;
	
	FileChooserCancelListener(NewsWebViewActivity webActivity, ValueCallback callback) {
		this.webActivity = webActivity;
		this.callback = callback;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		callback.onReceiveValue(null);			
	}
	
}
