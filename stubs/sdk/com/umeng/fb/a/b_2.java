/*
 * Stand-in for the Umeng feedback SDK's conversation (obfuscated name a.b_2): the user's replies
 * in order. Nothing leaves the device: sync() marks every reply sent and tells the listener.
 */
package com.umeng.fb.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

  private final List<String> replies = new ArrayList<>();
  private Listener listener;

  public void a(Listener listener) {
    this.listener = listener;
  }

  public void addUserReply(String content) {
    replies.add(content);
  }

  public List<String> getReplies() {
    return replies;
  }

  /** Sends the replies; the listener hears them as sent. */
  public void sync() {
    if (listener != null) {
      listener.onSendUserReply(new ArrayList<>(replies));
    }
  }

  /** Listener of the conversation; the app's libtps.ConversationListener implements it. */
  public interface Listener {

    void onSendUserReply(List<String> replies);
  }
}
