package com.lordarex.libtps;

import android.view.View;

/**
 * Sends the typed reply, with the contact when one was given, and clears the field.
 */
class EditButtonClickListener implements View.OnClickListener {

  final UmengConversation activity;

  EditButtonClickListener(UmengConversation activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String reply = activity.replyEditText.getText().toString().trim();
    if (reply.length() == 0) {
      return;
    }
    String contact = activity.contactEditText.getText().toString().trim();
    activity.conversation.addUserReply(contact.length() == 0 ? reply : reply + "（联系方式：" + contact + "）");
    activity.replyEditText.setText("");
    activity.conversation.sync();
  }
}
