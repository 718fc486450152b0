/*
 * When the slide ends, puts the localized text on movingButton and posts a DelayedFadeOutRunnable
 * on it for 10 seconds later. That runnable fades the button out, and its end listener restores
 * originalText and removes the button from the container.
 */
package com.appbrain.ui;

import android.view.animation.Animation;

/**
 * Shows the new text once the slide has ended and schedules the fade-out.
 */
final class TextRestoreAnimationListener implements Animation.AnimationListener {
  final ExpandingButtonClickListener parent;
  final String text;
  final String originalText;

  TextRestoreAnimationListener(ExpandingButtonClickListener parent,
      String text, String originalText) {
    this.parent = parent;
    this.text = text;
    this.originalText = originalText;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    parent.movingButton.setText(text);
    // 10000 ms: the localized text stays visible for ten seconds before the fade-out starts.
    parent.movingButton.postDelayed(
        new DelayedFadeOutRunnable(this), 10000);
  }
}
