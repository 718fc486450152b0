/*
 * On each click, animates holder.content in width. If the content is GONE, it is made visible at 1
 * px and expanded with ExpandAnimation toward its measured width. Otherwise CollapseAnimation
 * starts from the measured width. Both run for 200 ms, and clicks while an animation is running
 * are ignored.
 */
package com.appbrain.ui;

import android.view.View;
import android.view.animation.Animation;

import com.appbrain.animation.AnimationConfig;
import com.appbrain.animation.CollapseAnimation;
import com.appbrain.animation.ExpandAnimation;

final class ToggleVisibilityClickListener implements View.OnClickListener {
  final TileViewHolder holder;
  final AnimationConfig transition;

  ToggleVisibilityClickListener(TileViewHolder holder, AnimationConfig transition) {
    this.holder = holder;
    this.transition = transition;
  }

  @Override
  public final void onClick(View v) {
    View content = holder.content;
    if (content.getVisibility() == View.GONE) {
      if (content.getAnimation() == null || content.getAnimation().hasEnded()) {
        // measure(0, 0) passes UNSPECIFIED specs on both axes, so the measured width is the
        // content's natural width.
        content.measure(0, 0);
        int measuredWidth = content.getMeasuredWidth();
        Animation animation = new ExpandAnimation(transition, content, measuredWidth);
        content.setVisibility(View.VISIBLE);
        // The width is forced to 1 px before layout so the expansion grows from almost nothing
        // instead of flashing at full width.
        content.getLayoutParams().width = 1;
        content.requestLayout();
        animation.setDuration(200L);
        content.startAnimation(animation);
      }
    } else {
      if (content.getAnimation() == null || content.getAnimation().hasEnded()) {
        // The collapse starts from the content's natural width, measured the same way as for
        // expansion.
        content.measure(0, 0);
        int measuredWidth = content.getMeasuredWidth();
        Animation animation = new CollapseAnimation(transition, content, measuredWidth);
        content.setVisibility(View.VISIBLE);
        animation.setDuration(200L);
        content.startAnimation(animation);
      }
    }
  }
}
