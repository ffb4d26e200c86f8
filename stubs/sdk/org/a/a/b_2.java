/*
 * Stand-in for an obfuscated app-rating prompt library (org.a.a): a(settings) configures it and
 * c(activity) would show the "rate this app" prompt. Here no prompt shows.
 */
package org.a.a;

import android.app.Activity;

public class b_2 {

  public static void a(h_2 settings) {
  }

  public static void c(Activity activity) {
  }
}
