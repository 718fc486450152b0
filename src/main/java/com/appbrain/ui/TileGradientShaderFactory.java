/*
 * Supplies the accent gradient for AppTileViewFactory's click target over a fixed 50dp height,
 * ignoring the size resize receives. With CLAMP, anything below 50dp stays accentEndColor.
 */
package com.appbrain.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import cmn.ViewBase;

final class TileGradientShaderFactory extends ShapeDrawable.ShaderFactory {
  final AppTileViewFactory factory;
  final TileData data;

  TileGradientShaderFactory(AppTileViewFactory factory, TileData data) {
    this.factory = factory;
    this.data = data;
  }

  @Override
  public Shader resize(int width, int height) {
    return new LinearGradient(0, 0, 0,
        ViewBase.dpToPx(50), new int[] { data.style.accentStartColor, data.style.accentEndColor }, null,
        Shader.TileMode.CLAMP);
  }
}
