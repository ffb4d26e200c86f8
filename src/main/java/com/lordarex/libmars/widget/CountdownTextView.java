package com.lordarex.libmars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left until a target time as HH:mm:ss, ticking each second, and tells its
 * listener when it reaches zero. Times are on the server clock: local time plus the server diff.
 */
public class CountdownTextView extends TextView {

  public interface OnCountDownFinishListener {
    void onCountDownFinish(CountdownTextView view);
  }

  private long serverDiffTime;
  private long targetTime;
  private OnCountDownFinishListener listener;
  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      update();
    }
  };

  public CountdownTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Server time minus local time, in ms. */
  public void setServerDiffTime(long serverDiffTime) {
    this.serverDiffTime = serverDiffTime;
  }

  public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
    this.listener = listener;
  }

  /** Counts down to targetTime, in server ms. */
  public void startCountdown(long targetTime) {
    this.targetTime = targetTime;
    removeCallbacks(tick);
    update();
  }

  private void update() {
    long left = targetTime - (System.currentTimeMillis() + serverDiffTime);
    if (left <= 0) {
      setText("00:00:00");
      if (listener != null) {
        listener.onCountDownFinish(this);
      }
      return;
    }
    // Whole seconds rounded up, so zero shows only when the time is reached.
    long seconds = (left + 999) / 1000;
    setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    postDelayed(tick, left % 1000 == 0 ? 1000 : left % 1000);
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(tick);
    super.onDetachedFromWindow();
  }
}
