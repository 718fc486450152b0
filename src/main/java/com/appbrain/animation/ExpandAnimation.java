/*
 * Grows a view's layout width on each frame in proportion to the elapsed share of the animation,
 * requesting a new layout after each change.
 */
package com.appbrain.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Widens a view from nothing to its full width.
 */
public final class ExpandAnimation extends Animation {
  final AnimationConfig transition;
  final View view;
  final int width;

  public ExpandAnimation(AnimationConfig transition, View view, int width) {
    this.transition = transition;
    this.view = view;
    this.width = width;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    // The width is never set below 1 pixel, so time 0 gives 1 rather than 0. Width 200 at time 0.5
    // gives 100.
    view.getLayoutParams().width = Math.max(1, (int) (width * interpolatedTime));
    view.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
