/*
 * Deferred task that calls prepareShareImages on the share activity, on whichever thread runs it.
 */
package com.lordarex.redpaper.activity;

class ShareImageRunnable implements Runnable {
    
    ShareImageRunnable(ShareWithImageActivity activity) {
      this.activity = activity;
    }
    
    final ShareWithImageActivity activity;
    
    @Override
    public void run() {
      activity.prepareShareImages();
    }
  }
