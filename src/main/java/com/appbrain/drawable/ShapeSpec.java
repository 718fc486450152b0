package com.appbrain.drawable;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape, the paint of its outline and the shader factory that fills it.
 */
public final class ShapeSpec {
  final Shape shape;
  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  ShapeDrawable.ShaderFactory shaderFactory;

  public ShapeSpec(Shape shape) {
    this.shape = shape;
    paint.setStyle(Paint.Style.STROKE);
  }

  /**
   * A rectangle with corners of the given radius in dp, outlined in the given color.
   */
  public static ShapeSpec create(Context context, float radius, int color) {
    float r = radius * context.getResources().getDisplayMetrics().density;
    ShapeSpec spec = new ShapeSpec(new RoundRectShape(
        new float[] { r, r, r, r, r, r, r, r }, null, null));
    spec.paint.setColor(color);
    return spec;
  }

  public Paint paint() {
    return paint;
  }

  public void setShaderFactory(ShapeDrawable.ShaderFactory shaderFactory) {
    this.shaderFactory = shaderFactory;
  }

  public Shape getShape() {
    return shape;
  }
}
