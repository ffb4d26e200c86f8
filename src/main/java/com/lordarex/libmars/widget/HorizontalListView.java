/*
 * Shows every adapter item as a child placed side by side and moves the row with the view's own
 * scrollX rather than moving children. fillItems rebuilds all children whenever the adapter or its
 * data changes; onMeasure sizes each child at its own width, onLayout places them left to right,
 * and every scroll goes through scrollToClamped, keeping scrollX between 0 and the content's
 * overflow. All touches are intercepted and fed to the GestureDetector: drags scroll directly,
 * flings run the Scroller that computeScroll advances each frame, and taps are matched to a child
 * by x.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right: it holds one view per adapter item in a row and scrolls it
 * horizontally by dragging or flinging. A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

  private ListAdapter adapter;
  private final Scroller scroller;
  private final GestureDetector gestureDetector;
  /**
   * No views are recycled, so any change or invalidation of the data rebuilds every child from the
   * adapter.
   */
  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      fillItems();
    }

    @Override
    public void onInvalidated() {
      fillItems();
    }
  };

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    scroller = new Scroller(context);
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        // A new touch stops a running fling; returning true is what lets the detector go on to
        // report scroll, fling and tap for this gesture.
        scroller.forceFinished(true);
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // A mostly horizontal drag asks the parent, such as a vertical list, not to take the
        // gesture away.
        if (Math.abs(dx) > Math.abs(dy)) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        // dx is the previous x minus the current x, so a finger moving left gives a positive dx, a
        // larger scrollX, and content that follows the finger.
        scrollToClamped(getScrollX() + (int) dx);
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        // vx is negated because a leftward fling has negative velocity but must increase scrollX;
        // the range 0 to maxScrollX matches the clamp.
        scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScrollX(), 0, 0);
        postInvalidateOnAnimation();
        return true;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        // Turns the tap into content coordinates: a tap at 50 px with scrollX 300 gives 350,
        // inside a child spanning 300 to 400.
        int x = (int) e.getX() + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
          View child = getChildAt(i);
          if (x >= child.getLeft() && x < child.getRight()) {
            // The child index is the adapter position because fillItems adds one child per item in
            // order.
            performItemClick(child, i, adapter.getItemId(i));
            return true;
          }
        }
        return false;
      }
    });
  }

  @Override
  public ListAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
    }
    this.adapter = adapter;
    adapter.registerDataSetObserver(observer);
    // New data starts at the left edge.
    scrollTo(0, 0);
    fillItems();
  }

  private void fillItems() {
    // The InLayout variants skip a layout request per child; one requestLayout follows the loop.
    removeAllViewsInLayout();
    for (int i = 0; i < adapter.getCount(); i++) {
      View child = adapter.getView(i, null, this);
      LayoutParams params = child.getLayoutParams();
      // Every child gets layout params here, because onMeasure reads their width and height.
      addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
    }
    requestLayout();
    invalidate();
  }

  @Override
  public View getSelectedView() {
    return null;
  }

  /** Scrolls the item at position to the left edge. */
  @Override
  public void setSelection(int position) {
    // The item's left edge lands at the padding edge unless the clamp stops short near the end of
    // the row.
    scrollToClamped(getChildAt(position).getLeft() - getPaddingLeft());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getPaddingLeft() + getPaddingRight();
    int height = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      LayoutParams params = child.getLayoutParams();
      // A fixed width is used exactly; match_parent and wrap_content, both negative, measure
      // unbounded so the child takes its natural width.
      int childWidthSpec = params.width >= 0
          ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
          : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
          getPaddingTop() + getPaddingBottom(), params.height);
      child.measure(childWidthSpec, childHeightSpec);
      width += child.getMeasuredWidth();
      height = Math.max(height, child.getMeasuredHeight());
    }
    height += getPaddingTop() + getPaddingBottom();
    // When the row is wider than allowed, resolveSize cuts the view to the spec and the rest
    // becomes scroll range.
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int x = getPaddingLeft();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
          getPaddingTop() + child.getMeasuredHeight());
      x += child.getMeasuredWidth();
    }
    // Re-clamps because a rebuild or resize may have shrunk the range.
    scrollToClamped(getScrollX());
  }

  private int maxScrollX() {
    int contentRight = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
    // Children ending at 900 with right padding 10 in a 400 px view give a maximum of 510; content
    // narrower than the view gives 0.
    return Math.max(0, contentRight + getPaddingRight() - getWidth());
  }

  private void scrollToClamped(int x) {
    scrollTo(Math.max(0, Math.min(x, maxScrollX())), 0);
  }

  @Override
  public void computeScroll() {
    // True while a fling is still moving; each frame reposts itself until the Scroller finishes.
    if (scroller.computeScrollOffset()) {
      scrollToClamped(scroller.getCurrX());
      postInvalidateOnAnimation();
    }
  }

  /** Items get no touches: taps on them go to the OnItemClickListener. */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }
}
