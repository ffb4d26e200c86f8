/*
 * Stand-in for the Baidu ad SDK's (obfuscated) splash listener: a() shown, b() dismissed,
 * c() clicked, a(String) failed.
 */
package com.baidu.mobads;

public interface k {

  void a();

  void b();

  void c();

  void a(String reason);
}
