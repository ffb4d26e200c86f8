/*
 * Hosts a feedback screen built on the Umeng feedback SDK. onCreate inflates the layout, creates
 * the agent with this activity, takes its conversation, registers a listener on it, and then wires
 * the reply field's text watcher and the edit and back buttons. If any exception occurs during
 * that setup, it is printed and the activity finishes rather than staying open half-built.
 */
package com.lordarex.libtps;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umeng.fb.k;

public class UmengConversation extends Activity {

  k feedbackAgent;
  com.umeng.fb.a.b_2 conversation;
  
  EditText replyEditText;
  EditText contactEditText;
  Button editButton;
  private ImageButton backButton;
  
  /**
   * Created by the field initializer before onCreate runs, and attached to the reply field only
   * once that view has been found.
   */
  private TextWatcher textWatcher = new FeedbackTextWatcher(this);
  private static final String PLAIN_TYPE = "plain";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.umeng_fb_for_rentassist);
    try {
      feedbackAgent = new k(this);
      conversation = feedbackAgent.b();
      // Must come after the line above, because setupConversation dereferences conversation, which
      // stays null until b() assigns it.
      setupConversation();

      replyEditText = (EditText) findViewById(R.id.umeng_fb_replyContent);
      contactEditText = (EditText) findViewById(R.id.umeng_fb_contactInfo);

      replyEditText.addTextChangedListener(textWatcher);
      setupButtons();
    } catch (Exception e) {
      e.printStackTrace();
      finish();
    }
  }
  
  @Override
  protected void onStart() {
    super.onStart();
  }


  private void setupButtons() {
    
    editButton = (Button) findViewById(R.id.edit_imbt);
    editButton.setOnClickListener(new EditButtonClickListener(this));
    
    backButton = (ImageButton) findViewById(R.id.back_imbt);
    backButton.setOnClickListener(new BackButtonClickListener(this));
    
  }


  // Registers this screen's listener on the default feedback conversation
  void setupConversation() {
    ConversationListener listener = new ConversationListener(this);
    conversation.a(listener);
  }
}
