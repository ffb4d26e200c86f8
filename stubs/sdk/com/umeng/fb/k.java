/*
 * Stand-in for the Umeng feedback SDK's agent (obfuscated name k). Here it does nothing: c()
 * (set up) and f() (open the feedback screen) are empty, and b() gives an empty conversation.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.a.b_2;

public class k {

  public k(Context context) {
  }

  public void c() {
  }

  public void f() {
  }

  public b_2 b() {
    return new b_2();
  }
}
