/*
 * Holds nine int values, each set once in the constructor and final afterward. The fields are
 * package-private, so code in this package reads them directly, and the class has no methods of
 * its own.
 */
package com.appbrain.ui;

/**
 * The colors of an ad view. The key picks the label of a tile's button.
 */
public final class ColorScheme {
  final int key;
  final int textColor;
  final int buttonTextColor;
  final int backgroundTopColor;
  final int backgroundBottomColor;
  final int highlightColor;
  final int accentStartColor;
  final int accentEndColor;
  final int buttonColor;

  public ColorScheme(int key, int textColor, int buttonTextColor,
      int backgroundTopColor, int backgroundBottomColor, int highlightColor,
      int accentStartColor, int accentEndColor, int buttonColor) {
    this.key = key;
    this.textColor = textColor;
    this.buttonTextColor = buttonTextColor;
    this.backgroundTopColor = backgroundTopColor;
    this.backgroundBottomColor = backgroundBottomColor;
    this.highlightColor = highlightColor;
    this.accentStartColor = accentStartColor;
    this.accentEndColor = accentEndColor;
    this.buttonColor = buttonColor;
  }
}
