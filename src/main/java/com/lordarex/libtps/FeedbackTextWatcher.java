/*
 * Keeps the activity's edit button enabled only while the edited text, trimmed of surrounding
 * whitespace, is non-empty. Only afterTextChanged acts.
 */
package com.lordarex.libtps;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button only while the reply has text.
 */
class FeedbackTextWatcher implements TextWatcher {

  final UmengConversation activity;

  FeedbackTextWatcher(UmengConversation activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // A null button skips the update instead of throwing.
    if (activity.editButton != null) {
      activity.editButton.setEnabled(s.toString().trim().length() > 0);
    }
  }
}
