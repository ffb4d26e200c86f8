/*
 * Stand-in for the Umeng feedback SDK's agent (obfuscated name k). Here c() (set up) does nothing,
 * f() opens the feedback conversation, which is the app's own screen (libtps.UmengConversation),
 * and b() gives the app's one conversation.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.lordarex.libtps.UmengConversation;
import com.umeng.fb.a.b_2;

public class k {

  private static final b_2 CONVERSATION = new b_2();

  private final Context context;

  public k(Context context) {
    this.context = context;
  }

  public void c() {
  }

  public void f() {
    context.startActivity(new Intent(context, UmengConversation.class));
  }

  public b_2 b() {
    return CONVERSATION;
  }
}
