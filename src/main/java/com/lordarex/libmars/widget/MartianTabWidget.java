package com.lordarex.libmars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of tabs: each child view is a tab, the current one is selected. A tap on a tab, or
 * {@link #setCurrentTab(int)} from code, makes it current and tells the listener which it was.
 */
public class MartianTabWidget extends LinearLayout {

  public interface OnTabChangeListener {
    void onTabChanged(int position, boolean isFromUser);
  }

  private OnTabChangeListener listener;
  private final View.OnClickListener tabClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View tab) {
      selectTab(indexOfChild(tab), true);
    }
  };

  public MartianTabWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    child.setOnClickListener(tabClickListener);
  }

  public void setOnTabChangeListener(OnTabChangeListener listener) {
    this.listener = listener;
  }

  public void setCurrentTab(int position) {
    selectTab(position, false);
  }

  private void selectTab(int position, boolean isFromUser) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == position);
    }
    if (listener != null) {
      listener.onTabChanged(position, isFromUser);
    }
  }
}
