package com.lordarex.libnews.animation;

import android.view.View;

/**
 * The way a news row appears the first time it is shown: it fades in.
 */
public class ItemAnimation {

  public void start(View view) {
    view.setAlpha(0f);
    view.animate().alpha(1f).setDuration(300).start();
  }
}
