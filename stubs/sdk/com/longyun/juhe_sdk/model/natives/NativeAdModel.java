/*
 * Stand-in for the Longyun ad aggregator SDK's native ad item. No stand-in ever delivers one, so
 * this only gives the app's ad code its type.
 */
package com.longyun.juhe_sdk.model.natives;

import android.view.View;

public interface NativeAdModel {

  String getTitle();

  String getDescription();

  boolean isApp();

  String getIconUrl();

  String getImageUrl();

  void onDisplay(View view);

  void onClick(View view);
}
