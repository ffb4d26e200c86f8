/*
 * Stand-in for the GDT ad SDK (com.qq.e) error type. Here it carries nothing: the app only
 * receives it in its "no ad" callbacks.
 */
package com.qq.e.comm.util;

public class AdError {
}
