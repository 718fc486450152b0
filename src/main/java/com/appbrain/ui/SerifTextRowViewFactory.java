/*
 * Builds a horizontal row with serif text of up to two lines on the style's gradient and the
 * action button in a right-hand column, splitting the width 7 to 3. The action button and its
 * moving twin share one styling loop: a 3dp-stroked shape with the accent gradient from
 * RowLabelGradientShaderFactory. ViewUtils.createContainerView combines the row with both buttons.
 */
package com.appbrain.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import cmn.ThemedButton;
import cmn.ThemedTextView;
import cmn.ViewBase;
import cmn.ViewCompat;

import com.appbrain.drawable.ShapeDrawables;
import com.appbrain.drawable.ShapeSpec;

public final class SerifTextRowViewFactory implements RowFactory {

  @Override
  public final View createView(Context context, RowData data) {
    // Create the outer layout
    LinearLayout ll = new LinearLayout(context);
    ll.setOrientation(LinearLayout.HORIZONTAL);

    ThemedTextView text = new ThemedTextView(context);
    text.setMaxLines(2);
    text.setText(data.text);
    text.setTextSize(13);
    // Unlike GradientRowViewFactory, the padding is converted from dp: 12dp at the sides and 6dp
    // above and below.
    text.setPadding(ViewBase.dpToPx(12), ViewBase.dpToPx(6), ViewBase.dpToPx(12), ViewBase.dpToPx(6));
    text.setTextColor(data.style.textColor);
    text.setTypeface(Typeface.SERIF);

    ViewCompat.instance().setBackground(
        ll,
        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] { data.style.backgroundTopColor, data.style.backgroundBottomColor }));
    // The text gets weight 7 of the sum of 10, i.e. 70% of the row's width.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        0, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    params.weight = 7f;
    ll.addView(text, params);

    ThemedButton action = new ThemedButton(context);
    Button moving = new Button(context);
    Button[] buttons = new Button[] { action, moving };
    for (int i = 0; i < buttons.length; i++) {
      Button b = buttons[i];
      // Each button gets its own ShapeSpec; the stroke is widened to 3dp after creation.
      ShapeSpec buttonShape = ShapeSpec.create(context, 0.5f, data.style.buttonColor);
      buttonShape.paint().setStrokeWidth(ViewBase.dpToPxFloat(3f));
      buttonShape.setShaderFactory(new RowLabelGradientShaderFactory(this,
          data));
      ShapeDrawables background = ShapeDrawables.build(context, buttonShape);
      ViewCompat.instance().setBackground(b, background);
      ViewUtils.setLabel(b, data);
      b.setTextSize(13);
      // Button padding is 6dp on every side.
      b.setPadding(ViewBase.dpToPx(6), ViewBase.dpToPx(6), ViewBase.dpToPx(6), ViewBase.dpToPx(6));
    }

    // action is wrapped in a vertical layout so it keeps its wrap-content size, centered in the
    // button column, instead of stretching to the column's width.
    LinearLayout buttonLayout = new LinearLayout(context);
    buttonLayout.setOrientation(LinearLayout.VERTICAL);
    params = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    buttonLayout.addView(action, params);

    // The button column gets weight 3 of 10. Example: a 400 px row splits roughly 280 px of text
    // and 120 px of column, less the 2dp margins.
    params = new LinearLayout.LayoutParams(0,
        LayoutParams.WRAP_CONTENT);
    params.weight = 3f;
    params.leftMargin = ViewBase.dpToPx(2);
    params.rightMargin = ViewBase.dpToPx(2);
    params.topMargin = ViewBase.dpToPx(2);
    params.bottomMargin = ViewBase.dpToPx(2);
    params.gravity = Gravity.CENTER;
    ll.addView(buttonLayout, params);
    // The sum of 10 equals the text's 7 plus the column's 3.
    ll.setWeightSum(10);

    // Only action sits in the layout; moving goes to the container separately.
    return ViewUtils.createContainerView(ll, action, moving);
  }

}
