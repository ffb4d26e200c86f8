/*
 * Stand-in for the Umeng feedback SDK's agent (obfuscated name k). Here c() (set up) and f()
 * (open the SDK's own feedback screen) do nothing, and b() gives the app's one conversation.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.a.b_2;

public class k {

  private static final b_2 CONVERSATION = new b_2();

  public k(Context context) {
  }

  public void c() {
  }

  public void f() {
  }

  public b_2 b() {
    return CONVERSATION;
  }
}
