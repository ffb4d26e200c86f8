/*
 * Stand-in for the Baidu native ad SDK's (obfuscated) error codes.
 */
package com.baidu.a.a;

public enum d_2 {
  NO_AD
}
