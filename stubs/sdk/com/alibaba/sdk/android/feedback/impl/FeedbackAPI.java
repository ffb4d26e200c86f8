/*
 * Stand-in for the Alibaba feedback SDK. Here no feedback screen opens.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

public class FeedbackAPI {

  public static void openFeedbackActivity(Context context) {
  }
}
