package com.lordarex.libnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The tip over an empty news list: a spinner while the first page loads, the error text when it
 * failed, nothing once it came.
 */
public class LoadingTip extends LinearLayout {

  public enum LoadStatus {
    loading, finish, error
  }

  private final ProgressBar progressBar;
  private final TextView tipView;

  public LoadingTip(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    progressBar = new ProgressBar(context);
    tipView = new TextView(context);
    tipView.setGravity(Gravity.CENTER);
    addView(progressBar);
    addView(tipView);
    setLoadingTip(LoadStatus.finish);
  }

  public void setLoadingTip(LoadStatus status) {
    setVisibility(status == LoadStatus.finish ? View.GONE : View.VISIBLE);
    progressBar.setVisibility(status == LoadStatus.loading ? View.VISIBLE : View.GONE);
    if (status == LoadStatus.loading) {
      tipView.setText("加载中...");
    }
  }

  public void setTips(String tips) {
    tipView.setText(tips);
  }
}
