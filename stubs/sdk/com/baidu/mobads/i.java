/*
 * Stand-in for the Baidu ad SDK's (obfuscated) interstitial listener: a() ready, b() shown,
 * c() dismissed, a(h_2) clicked, a(String) failed.
 */
package com.baidu.mobads;

public interface i {

  void a();

  void b();

  void c();

  void a(h_2 ad);

  void a(String reason);
}
