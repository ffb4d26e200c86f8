/*
 * Stand-in for the Umeng feedback SDK's conversation (obfuscated name a.b_2). Here it holds no
 * replies and never calls the listener handed to a(..).
 */
package com.umeng.fb.a;

public class b_2 {

  public void a(Listener listener) {
  }

  /** Listener of the conversation; the app's libtps.ConversationListener implements it. */
  public interface Listener {
  }
}
