/*
 * A PaintDrawable that takes its shape from a ShapeSpec. After the normal draw it draws the same
 * shape again with a half-transparent black paint and a 4dp OUTER blur, which paints only outside
 * the outline, so the result is a soft shadow around the shape that leaves its fill untouched.
 */
package com.appbrain.ui;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.Shape;

import cmn.ViewBase;

import com.appbrain.drawable.ShapeSpec;

final class ShadowPaintDrawable extends PaintDrawable {

  final ViewDrawables owner;
  final ShapeSpec shapeConfig;
  Paint shadowPaint = new Paint();

    ShadowPaintDrawable(ViewDrawables viewDrawables, ShapeSpec shapeConfig) {
      owner = viewDrawables;
      this.shapeConfig = shapeConfig;
      shadowPaint.setMaskFilter(new BlurMaskFilter(ViewBase.dpToPxFloat(4f),
          BlurMaskFilter.Blur.OUTER));
      shadowPaint.setColor(0x80000000);

      setShape(shapeConfig.getShape());
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
      super.onDraw(shape, canvas, paint);
      // Drawn after the normal fill so the blur sits on top, but only outside the shape's edges.
      shape.draw(canvas, shadowPaint);
    }
  }
