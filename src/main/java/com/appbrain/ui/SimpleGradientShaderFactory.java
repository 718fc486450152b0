/*
 * Supplies the vertical accent gradient, accentStartColor to accentEndColor, over y 0 to
 * data.height regardless of the size resize receives; CLAMP extends the end color below that
 * height.
 */
package com.appbrain.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class SimpleGradientShaderFactory extends ShapeDrawable.ShaderFactory {
  final ViewDrawables owner;
  final RowData data;

  SimpleGradientShaderFactory(ViewDrawables viewDrawables, RowData data) {
    owner = viewDrawables;
    this.data = data;
  }

  @Override
  public Shader resize(int width, int height) {
    return new LinearGradient(0, 0, 0, data.height,
        new int[] { data.style.accentStartColor, data.style.accentEndColor }, null, Shader.TileMode.CLAMP);
  }
}
