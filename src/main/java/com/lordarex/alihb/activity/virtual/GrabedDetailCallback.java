/*
 * Share callback for the grabbed-packet detail screen. A completed share has no effect there.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.apptask.util.ShareHelper;

class GrabedDetailCallback implements ShareHelper.ShareCallback {
  final WXVirtualGrabedRedpaperDetailActivity activity;
  
  GrabedDetailCallback(WXVirtualGrabedRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShared() {

  }

}
