/*
 * Strokes a chevron in accentStartColor whose two legs meet at (tipX, tipY); the chevron is built
 * once in the constructor. On each bounds change, a copy shifted right by the bounds' width is
 * written into outline, and draw strokes both paths. The result is two chevrons one width apart.
 */
package com.appbrain.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that paints an arrow.
 */
final class ArrowDrawable extends Drawable {
  final ViewDrawables owner;
  final RowData data;
  final int strokeWidth;
  final int tipX;
  final int tipY;
  Path path = new Path();
  /**
   * Empty until onBoundsChange fills it, so a draw before bounds are set strokes only path.
   */
  Path outline = new Path();
  Paint paint = new Paint();

  ArrowDrawable(ViewDrawables viewDrawables, RowData data, int strokeWidth,
      int tipX, int tipY) {
    owner = viewDrawables;
    this.data = data;
    this.strokeWidth = strokeWidth;
    this.tipX = tipX;
    this.tipY = tipY;
    paint.setColor(data.style.accentStartColor);
    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setStyle(Paint.Style.STROKE);
    // The legs run 100 raw pixels, not dp, up-left and down-left from the tip.
    path.moveTo(tipX - 100, tipY - 100);
    path.lineTo(tipX, tipY);
    path.lineTo(tipX - 100, tipY + 100);
  }

  @Override
  public void setAlpha(int alpha) {
    // do nothing
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // do nothing
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, paint);
    canvas.drawPath(outline, paint);
  }

  @Override
  protected void onBoundsChange(Rect r) {
    super.onBoundsChange(r);
    // offset with a destination leaves path untouched and overwrites outline, so repeated bounds
    // changes don't add up. Example: bounds 200 wide put the copy's tip at tipX + 200.
    path.offset(r.right - r.left, 0f, outline);
  }
}
