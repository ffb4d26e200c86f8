/*
 * Stand-in for the Baidu native ad SDK's (obfuscated) ad: a() title, b() description, c() logo,
 * d() image, e() width, f() height, b(View) click. The stand-ins never deliver one.
 */
package com.baidu.a.a;

import android.view.View;

public interface e_2 {

  String a();

  String b();

  String c();

  String d();

  int e();

  int f();

  void b(View view);
}
