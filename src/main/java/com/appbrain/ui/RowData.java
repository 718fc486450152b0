package com.appbrain.ui;

/**
 * What a row shows: its text, its button's text, its colors and its height in pixels.
 */
public final class RowData {
  final String text;
  final String buttonText;
  final ColorScheme style;
  final int height;

  public RowData(String text, String buttonText, ColorScheme style, int height) {
    this.text = text;
    this.buttonText = buttonText;
    this.style = style;
    this.height = height;
  }
}
