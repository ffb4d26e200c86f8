/*
 * Shows a short thank-you toast whenever the listener reports sent user replies. The replies list
 * itself is never read.
 */
package com.lordarex.libtps;

import android.widget.Toast;

import com.umeng.fb.a.b_2;

import java.util.List;

/**
 * Tells the user the feedback was sent.
 */
class ConversationListener implements b_2.Listener {

  final UmengConversation activity;

  ConversationListener(UmengConversation activity) {
    this.activity = activity;
  }

  @Override
  public void onSendUserReply(List<String> replies) {
    Toast.makeText(activity, "反馈已发送，谢谢！", Toast.LENGTH_SHORT).show();
  }
}
