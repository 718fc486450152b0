/*
 * On each frame, moves a view's left margin up from zero toward its target while raising the right
 * margin by the same amount, so the space between the margins stays fixed. The top and bottom
 * margins are held at their targets. The view's layout params must be MarginLayoutParams, or the
 * cast fails.
 */
package com.appbrain.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a view in from the left edge of its parent to the given margins, keeping its size.
 */
public final class SlideAnimation extends Animation {
  final AnimationConfig transition;
  final View view;
  final int leftMargin;
  final int rightMargin;
  final int topMargin;
  final int bottomMargin;

  public SlideAnimation(AnimationConfig transition, View view, int leftMargin,
      int rightMargin, int topMargin, int bottomMargin) {
    this.transition = transition;
    this.view = view;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
    this.topMargin = topMargin;
    this.bottomMargin = bottomMargin;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    ViewGroup.MarginLayoutParams params =
        (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // The offset is the part of the left margin not yet reached. With leftMargin 100 at time 0.75,
    // the offset is 25, the left margin is 75, and the right margin is rightMargin plus 25.
    int offset = (int) ((1f - interpolatedTime) * leftMargin);
    params.leftMargin = leftMargin - offset;
    params.rightMargin = rightMargin + offset;
    params.topMargin = topMargin;
    params.bottomMargin = bottomMargin;
    view.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
