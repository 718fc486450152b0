/*
 * End listener for the fade-out started by DelayedFadeOutRunnable. It reaches movingButton and
 * container through the listener chain, restores the source button's text and detaches the
 * overlay, which lets ExpandingButtonClickListener show it again.
 */
package com.appbrain.ui;

import android.view.animation.Animation;

/**
 * Restores the original text after the fade-out and removes the overlay.
 */
final class FadeOutEndListener implements Animation.AnimationListener {
  final DelayedFadeOutRunnable parent;

  FadeOutEndListener(DelayedFadeOutRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The text is reset before removal so the next time the button is shown it starts with the
    // source text, not the localized one.
    parent.listener.parent.movingButton.setText(parent.listener.originalText);
    parent.listener.parent.container.removeView(
        parent.listener.parent.movingButton);
  }
}
