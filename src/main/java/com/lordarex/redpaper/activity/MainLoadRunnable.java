/*
 * Deferred call to showSuccessDialog; any exception it throws is caught and discarded.
 */
package com.lordarex.redpaper.activity;

class MainLoadRunnable implements Runnable {

    MainLoadRunnable(MainActivity activity) {
      this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void run() {
      try {
        activity.showSuccessDialog();
      } catch (Exception e) {
      }
    }
  }
