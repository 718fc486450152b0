/*
 * Shrinks a view's layout width on each frame by the share of the animation that has elapsed,
 * requesting a new layout after each change. On the final frame it hides the view instead of
 * setting the width to zero.
 */
package com.appbrain.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Narrows a view from its full width to nothing, then hides it.
 */
public final class CollapseAnimation extends Animation {
  final AnimationConfig transition;
  final View view;
  final int width;

  public CollapseAnimation(AnimationConfig transition, View view, int width) {
    this.transition = transition;
    this.view = view;
    this.width = width;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    if (interpolatedTime == 1f) {
      view.setVisibility(View.GONE);
    } else {
      // The removed part is truncated to whole pixels. For example, width 200 at time 0.25 removes
      // 50 and leaves 150.
      view.getLayoutParams().width = width - (int) (width * interpolatedTime);
      view.requestLayout();
    }
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
