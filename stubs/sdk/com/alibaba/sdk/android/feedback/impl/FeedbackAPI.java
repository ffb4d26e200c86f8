/*
 * Stand-in for the Alibaba feedback SDK. Its feedback screen is the app's own conversation
 * (libtps.UmengConversation).
 */
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.content.Intent;

import com.lordarex.libtps.UmengConversation;

public class FeedbackAPI {

  public static void openFeedbackActivity(Context context) {
    context.startActivity(new Intent(context, UmengConversation.class));
  }
}
