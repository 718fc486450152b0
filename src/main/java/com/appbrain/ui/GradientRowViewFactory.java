/*
 * Builds a horizontal row with text of up to two lines on the style's top-to-bottom gradient and
 * an action button beside it. The action button and a twin moving button get identical backgrounds
 * and labels, so the twin can cover the action button; ViewUtils.createContainerView receives the
 * row and both buttons. Weights 2 and 1 over a sum of 3 split the width into thirds.
 */
package com.appbrain.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import cmn.ThemedButton;
import cmn.ThemedTextView;
import cmn.ViewCompat;

import com.appbrain.drawable.ShapeDrawables;
import com.appbrain.drawable.ShapeSpec;

/**
 * Builds a horizontal row with text on a gradient and a button beside it.
 */
public final class GradientRowViewFactory implements RowFactory {

  @Override
  public final View createView(Context context, RowData data) {
    // Create the outer layout
    LinearLayout ll = new LinearLayout(context);
    ll.setOrientation(LinearLayout.HORIZONTAL);

    ThemedTextView text = new ThemedTextView(context);
    text.setMaxLines(2);
    text.setText(data.text);
    // Text sizes here are in sp, and the paddings and margins are raw pixels, not dp.
    text.setTextSize(13);
    text.setPadding(6, 6, 6, 6);
    text.setTextColor(data.style.textColor);

    ViewCompat.instance().setBackground(
        ll,
        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] { data.style.backgroundTopColor, data.style.backgroundBottomColor }));
    // A width of 0 with a weight lets the weight alone decide the text's share: 2 of the weight
    // sum of 3.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        0, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    params.weight = 2f;
    ll.addView(text, params);

    ThemedButton action = new ThemedButton(context);
    Button moving = new Button(context);
    Button[] buttons = new Button[] { action, moving };
    // Both buttons are styled in one loop so the moving button looks identical to the action
    // button; each gets its own ShapeSpec and shader factory.
    for (int i = 0; i < buttons.length; i++) {
      Button b = buttons[i];
      ShapeSpec buttonShape = ShapeSpec.create(context, 2, data.style.buttonColor);
      buttonShape.setShaderFactory(new RowGradientShaderFactory(this, data));
      ShapeDrawables background = ShapeDrawables.build(context, buttonShape);
      ViewCompat.instance().setBackground(b, background);
      ViewUtils.setLabel(b, data);
      b.setTextSize(13);
      b.setPadding(8, 8, 8, 8);
    }

    // The action button takes weight 1, about a third of the width: a 300 px row gives roughly 200
    // px of text and 100 px of button, minus the 4 px margins.
    params = new LinearLayout.LayoutParams(0,
        LayoutParams.WRAP_CONTENT);
    params.weight = 1f;
    params.leftMargin = 4;
    params.rightMargin = 4;
    params.topMargin = 4;
    params.bottomMargin = 4;
    params.gravity = Gravity.CENTER_VERTICAL;
    ll.addView(action, params);
    // The sum of 3 equals the text's 2 plus the button's 1, so all spare width is handed out.
    ll.setWeightSum(3);

    // moving is never added to ll; it is passed separately so the container can lay it over
    // action.
    return ViewUtils.createContainerView(ll, action, moving);
  }

}
