/*
 * Draws the two-color ShapeBase background, then fills a path in style.highlightColor that covers
 * the region between an arc and the bottom edge. setBounds rebuilds the path each time it is
 * called, and draw depends on it having run.
 */
package com.appbrain.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cmn.ViewBase;

import com.appbrain.drawable.ShapeBase;

/**
 * A two-color background with a highlight area below an arc.
 */
final class ArcPathShape extends ShapeBase {

  final TextAndButtonsViewFactory factory;
  final RowData data;
  /**
   * Null until the first setBounds call.
   */
  Path path;
  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ArcPathShape(TextAndButtonsViewFactory factory, int topColor,
        int bottomColor, RowData data) {
      super(topColor, bottomColor);
      this.factory = factory;
      this.data = data;
      this.paint.setColor(data.style.highlightColor);
    }

    @Override
    public void draw(Canvas canvas) {
      super.draw(canvas);
      canvas.drawPath(path, paint);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
      super.setBounds(left, top, right, bottom);
      path = new Path();

      path.moveTo(left, bottom);
      // The oval reaches 30dp past each side and starts 50dp above the top; its lowest point is
      // two thirds of the way down. The sweep from 180 by -180 traces the oval's lower half from
      // left to right. Example at 1px per dp, top 0, bottom 90: the oval spans y -50..60, so the
      // arc starts at y 5 and dips to y 60.
      path.arcTo(
          new RectF(left - ViewBase.dpToPxFloat(30), top - ViewBase.dpToPxFloat(50),
              right + ViewBase.dpToPxFloat(30),
              top + (bottom - top) * 2 / 3),
          180f, -180f);
      // Closing along the bottom edge makes the filled area everything between the arc and the
      // bottom.
      path.lineTo(right, bottom);
      path.lineTo(left, bottom);
    }
  }
