/*
 * Draws a spec's shape filled through the shader factory, then strokes the same shape with the
 * spec's outline paint. The factory is read once at construction, so later changes to the spec's
 * factory do not reach an existing drawable.
 */
package com.appbrain.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws a ShapeSpec: the shape filled by its shader factory, then its outline.
 */
public final class ShapeDrawables extends ShapeDrawable {
  final ShapeSpec spec;

  ShapeDrawables(ShapeSpec spec) {
    super(spec.shape);
    this.spec = spec;
    setShaderFactory(spec.shaderFactory);
  }

  public static ShapeDrawables build(Context context, ShapeSpec spec) {
    return new ShapeDrawables(spec);
  }

  @Override
  protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
    // The fill is drawn first so that the outline drawn next stays on top of it.
    super.onDraw(shape, canvas, paint);
    shape.draw(canvas, spec.paint);
  }
}
