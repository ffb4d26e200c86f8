/*
 * Stand-in for the Obdabex ad SDK's ad sizes.
 */
package com.obdabex.sdk;

public enum AdSize {
  Banner,
  Initial,
  Interstitial
}
