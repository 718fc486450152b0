package com.appbrain.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * What a tile shows, and what a click on it does.
 */
public final class TileData {
  final Bitmap icon;
  final String title;
  final String subtitle;
  final ColorScheme style;
  final View.OnClickListener clickListener;

  public TileData(Bitmap icon, String title, String subtitle, ColorScheme style,
      View.OnClickListener clickListener) {
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.style = style;
    this.clickListener = clickListener;
  }
}
