/*
 * Draws a faint full ring and, over it, an arc whose sweep follows the progress; setProgress
 * clamps the value and asks for a redraw.
 */
package com.lordarex.libnews.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to 100.
 */
public class CircularProgressBar extends View {

  private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private float progress;

  public CircularProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    float stroke = 3 * context.getResources().getDisplayMetrics().density;
    track.setStyle(Paint.Style.STROKE);
    track.setStrokeWidth(stroke);
    track.setColor(0x33000000);
    arc.setStyle(Paint.Style.STROKE);
    arc.setStrokeWidth(stroke);
    arc.setColor(0xffd84e43);
  }

  public void setProgress(float progress) {
    // Clamps to 0–100, so 150 draws a full ring and -5 draws none.
    this.progress = Math.max(0, Math.min(100, progress));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Half the stroke is inset so the stroke's outer edge stays inside the view.
    float inset = arc.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawArc(bounds, 0, 360, false, track);
    // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent, so 25 reaches the right
    // side at 90 degrees.
    canvas.drawArc(bounds, -90, progress * 3.6f, false, arc);
  }
}
