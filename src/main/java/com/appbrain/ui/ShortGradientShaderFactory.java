/*
 * Supplies an accent gradient from a ColorScheme over a fixed 50dp height, ignoring the size
 * passed to resize. With CLAMP, anything below 50dp stays accentEndColor.
 */
package com.appbrain.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import cmn.ViewBase;

final class ShortGradientShaderFactory extends ShapeDrawable.ShaderFactory {
  final ShortRowFactory owner;
  final ColorScheme style;

  ShortGradientShaderFactory(ShortRowFactory shortRowFactory,
      ColorScheme style) {
    owner = shortRowFactory;
    this.style = style;
  }

  @Override
  public Shader resize(int width, int height) {
    return new LinearGradient(0, 0, 0, ViewBase.dpToPx(50),
        new int[] { style.accentStartColor, style.accentEndColor }, null, Shader.TileMode.CLAMP);
  }
}
