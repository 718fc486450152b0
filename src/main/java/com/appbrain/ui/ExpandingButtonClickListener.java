/*
 * On a click, places movingButton exactly over sourceButton inside container by turning the
 * source's position into margins relative to container, then slides it in with SlideAnimation.
 * When the slide ends, TextRestoreAnimationListener shows a localized text. A later fade-out
 * restores the original text and removes the overlay. Clicks while movingButton is attached return
 * early.
 */
package com.appbrain.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.appbrain.animation.AnimationConfig;
import com.appbrain.animation.SlideAnimation;

/**
 * Places the moving button over the source button and animates it in.
 */
final class ExpandingButtonClickListener implements
    View.OnClickListener {
  final Button movingButton;
  final Button sourceButton;
  final RelativeLayout container;
  final AnimationConfig transition;

  ExpandingButtonClickListener(Button movingButton, Button sourceButton,
      RelativeLayout container, AnimationConfig transition) {
    this.movingButton = movingButton;
    this.sourceButton = sourceButton;
    this.container = container;
    this.transition = transition;
  }

  @Override
  public final void onClick(View v) {
    // movingButton has a parent only while the overlay is shown; FadeOutEndListener detaches it
    // again.
    if (this.movingButton.getParent() != null) {
      // Already shown.
      return;
    }

    ViewGroup parent = (ViewGroup) this.sourceButton.getParent();
    int left = this.sourceButton.getLeft();
    int top = this.sourceButton.getTop();
    // right and bottom are distances from the parent's right and bottom edges, not coordinates.
    // Example: a parent 300 wide with the button's right edge at 280 gives right = 20.
    int right = parent.getWidth() - this.sourceButton.getRight();
    int bottom = parent.getHeight() - this.sourceButton.getBottom();
    // Add up the offsets of every parent up to the container.
    while (parent != this.container) {
      ViewGroup grandparent = (ViewGroup) parent.getParent();
      left += parent.getLeft();
      top += parent.getTop();
      right += grandparent.getWidth() - parent.getRight();
      bottom += grandparent.getHeight() - parent.getBottom();
      parent = grandparent;
    }

    // FILL_PARENT sizing minus the four margins makes the overlay cover exactly the source
    // button's rectangle in container coordinates.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    params.leftMargin = left;
    params.topMargin = top;
    params.rightMargin = right;
    params.bottomMargin = bottom;
    this.movingButton.setLayoutParams(params);
    this.container.addView(this.movingButton);
    this.movingButton.requestLayout();

    // The replacement text is LocalizedText entry 5 in the language of the container's current
    // locale.
    String language = this.container.getResources().getConfiguration().locale
        .getLanguage();
    // Captured before anything changes so FadeOutEndListener can put it back at the end.
    String originalText = this.sourceButton.getText().toString();
    String text = LocalizedText.getText(5, language);
    TextRestoreAnimationListener textRestore = new TextRestoreAnimationListener(
        this, text, originalText);

    // A new slide starts only when no animation is running on movingButton; the margins just set
    // are handed to SlideAnimation.
    if (this.movingButton.getAnimation() == null
        || this.movingButton.getAnimation().hasEnded()) {
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) this.movingButton.getLayoutParams();
      int leftMargin = layoutParams.leftMargin;
      int rightMargin = layoutParams.rightMargin;
      int topMargin = layoutParams.topMargin;
      int bottomMargin = layoutParams.bottomMargin;
      Animation animation = new SlideAnimation(transition, this.movingButton,
          leftMargin, rightMargin, topMargin, bottomMargin);
      animation.setDuration(200L);
      // The listener swaps in the localized text once the 200 ms slide ends.
      animation.setAnimationListener(textRestore);
      this.movingButton.startAnimation(animation);
    }
  }
}
