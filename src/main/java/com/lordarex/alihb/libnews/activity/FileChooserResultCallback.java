/*
 * Connects the activity's result callback to the web view's file chooser through the click
 * listener's stored ValueCallback: a picked image delivers its URI, and cancellation delivers null
 * so the pending request is still answered.
 */
package com.lordarex.alihb.libnews.activity;

import android.net.Uri;

import com.lordarex.libmars.activity.BaseActivity;

class FileChooserResultCallback implements BaseActivity.ActivityResultCallback {

	final FileChooserClickListener clickListener;
	
	FileChooserResultCallback(FileChooserClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onImageSelected(Uri uri, String photoPath) {
		clickListener.callback.onReceiveValue(uri);			
	}

	@Override
	public void onCancelled() {
		clickListener.callback.onReceiveValue(null);
	}
	
}
