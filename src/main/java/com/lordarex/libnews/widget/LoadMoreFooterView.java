package com.lordarex.libnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.lordarex.libnews.utils.DensityUtil;

/**
 * The footer of a news list, telling whether more news is loading, failed to load (tap to retry)
 * or has run out.
 */
public class LoadMoreFooterView extends TextView {

  public enum Status {
    GONE, LOADING, ERROR, THE_END
  }

  private Status status = Status.GONE;

  public LoadMoreFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    int padding = DensityUtil.dp2px(12);
    setPadding(padding, padding, padding, padding);
    setStatus(Status.GONE);
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
    setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
    if (status == Status.LOADING) {
      setText("正在加载...");
    } else if (status == Status.ERROR) {
      setText("加载失败，点击重试");
    } else if (status == Status.THE_END) {
      setText("没有更多了");
    }
  }
}
