package com.appbrain.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades out the moving button. After the fade-out it is removed from the container.
 */
final class DelayedFadeOutRunnable implements Runnable {
  final TextRestoreAnimationListener listener;

  DelayedFadeOutRunnable(TextRestoreAnimationListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    View view = listener.parent.movingButton;
    FadeOutEndListener endListener = new FadeOutEndListener(this);
    // A 200 ms fade from opaque to transparent. The end listener then restores the text and
    // removes the button.
    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
    animation.setDuration(200L);
    animation.startNow();
    animation.setAnimationListener(endListener);
    view.startAnimation(animation);
  }
}
