/*
 * Supplies the vertical accent gradient for GradientRowViewFactory's buttons. It spans y 0 to
 * data.height whatever size resize receives, and past that CLAMP repeats accentEndColor.
 */
package com.appbrain.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class RowGradientShaderFactory extends ShapeDrawable.ShaderFactory {
  final GradientRowViewFactory factory;
  final RowData data;

  RowGradientShaderFactory(GradientRowViewFactory factory, RowData data) {
    this.factory = factory;
    this.data = data;
  }

  @Override
  public Shader resize(int width, int height) {
    return new LinearGradient(0, 0, 0, data.height,
        new int[] { data.style.accentStartColor, data.style.accentEndColor }, null, Shader.TileMode.CLAMP);
  }
}
