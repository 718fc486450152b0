/*
 * Fills its bounds with two paints: the upper half with one and the lower half with the other.
 * Alpha and color filter requests are ignored, so both paints keep the colors given at
 * construction.
 */
package com.appbrain.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A two-color background: the top half in one color, the bottom half in the other.
 */
public class ShapeBase extends Drawable {
  final Paint topPaint = new Paint();
  final Paint bottomPaint = new Paint();

  public ShapeBase(int topColor, int bottomColor) {
    topPaint.setColor(topColor);
    bottomPaint.setColor(bottomColor);
  }

  @Override
  public void draw(Canvas canvas) {
    Rect r = getBounds();
    // Integer division gives any odd row to the lower half. Bounds from 0 to 11 split at 5, so the
    // top paint covers 5 rows and the bottom paint covers 6.
    int middle = r.top + r.height() / 2;
    canvas.drawRect(r.left, r.top, r.right, middle, topPaint);
    canvas.drawRect(r.left, middle, r.right, r.bottom, bottomPaint);
  }

  @Override
  public void setAlpha(int alpha) {
    // do nothing
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // do nothing
  }

  /**
   * Reported as translucent, so callers do not treat every pixel as opaque.
   */
  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
