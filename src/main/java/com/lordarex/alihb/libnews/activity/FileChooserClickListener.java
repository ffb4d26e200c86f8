/*
 * Handles a choice in the file-chooser dialog by first registering a FileChooserResultCallback on
 * the activity, then opening the album for item 0 or the camera for item 1; that result callback
 * later hands the image URI, or null, to the same ValueCallback.
 */
package com.lordarex.alihb.libnews.activity;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import com.lordarex.libmars.common.ImageLoader;

class FileChooserClickListener implements DialogInterface.OnClickListener  {
	final NewsWebViewActivity webActivity;
	final ValueCallback callback;
	
	FileChooserClickListener(NewsWebViewActivity webActivity, ValueCallback callback) {
		this.webActivity = webActivity;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Registered before launching, so the picked result has a receiver; an index other than 0
		// or 1 registers it but starts nothing.
		webActivity.setActivityResultCallback(new FileChooserResultCallback(this));
		if(which == 0) {
			webActivity.pickImageFromAlbum();
		} else if (which == 1) {
			webActivity.takePhoto("martian_", ".jpeg", ImageLoader.getInstance().getPhotoDirectory());				
		}			
	}	
}
