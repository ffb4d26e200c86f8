/*
 * Stand-in for the Obdabex ad SDK's native ad size; the app only passes it through.
 */
package com.obdabex.sdk;

public class NativeSize {
}
