package com.appbrain.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Random;

import cmn.ThemedTextView;

import com.appbrain.animation.AnimationConfig;

/**
 * Helpers shared by the row and tile factories.
 */
final class ViewUtils {
  /**
   * Shared by all callers; java.util.Random is safe to use from several threads.
   */
  static final Random RANDOM = new Random();

  /** The labels of a tile's button. */
  static final String[] BUTTON_LABELS = { "Free", "Install", "Get it", "Try it", "Play" };

  /** The label index that a color scheme's key picks. */
  static int labelIndex(int key) {
    // The remainder is taken before abs, so a negative key still gives 0 to 4; for example, -7 % 5
    // is -2, which gives 2.
    return Math.abs(key % BUTTON_LABELS.length);
  }

  /** The outline color for a fill color: 20% darker, same alpha. */
  static int darker(int color) {
    // For example, red 200 becomes 160; integer division rounds down, and alpha is kept as it is.
    return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5,
        Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
  }

  /** Labels the button with the row's button text, in the scheme's button text color. */
  static void setLabel(Button button, RowData data) {
    button.setText(data.buttonText);
    button.setTextColor(data.style.buttonTextColor);
  }

  /**
   * Puts the row into a container over which the moving button slides when the action button is
   * clicked.
   */
  static RelativeLayout createContainerView(View content, Button action, Button moving) {
    RelativeLayout container = new RelativeLayout(content.getContext());
    container.addView(content, new RelativeLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    // Each container gets its own listener and its own AnimationConfig.
    action.setOnClickListener(new ExpandingButtonClickListener(moving, action,
        container, new AnimationConfig()));
    return container;
  }

  /**
   * Builds a tile's button, labelled by BUTTON_LABELS[index], that shows and hides the content.
   */
  static TileViewHolder createTileViewHolder(Context context, ColorScheme style,
      int index, View content) {
    ThemedTextView slot = new ThemedTextView(context);
    // index must be 0 to 4, or this throws ArrayIndexOutOfBoundsException.
    slot.setText(BUTTON_LABELS[index]);
    slot.setTextColor(style.buttonTextColor);
    slot.setGravity(Gravity.CENTER);

    LinearLayout clickTarget = new LinearLayout(context);
    clickTarget.addView(slot, new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

    // The holder is made before the listener so that the listener can toggle it.
    TileViewHolder holder = new TileViewHolder(content, slot, clickTarget);
    clickTarget.setOnClickListener(new ToggleVisibilityClickListener(holder,
        new AnimationConfig()));
    return holder;
  }
}
