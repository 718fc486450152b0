/*
 * Builds a vertical row with one line of text, 20dp tall, above a centered action button, on an
 * ArcPathShape background that fades from the top color to a middle color with a highlight arc.
 * The action button and its moving twin are styled identically in one loop, and
 * ViewUtils.createContainerView combines the row with both buttons.
 */
package com.appbrain.ui;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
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

/**
 * Builds a vertical row with a single line of text above a centered button.
 */
@SuppressWarnings("deprecation")
public final class TextAndButtonsViewFactory implements RowFactory {

  @Override
  public final View createView(Context context, RowData data) {
    // Create the outer layout
    LinearLayout ll = new LinearLayout(context);
    ll.setOrientation(LinearLayout.VERTICAL);

    ThemedTextView text = new ThemedTextView(context);
    text.setMaxLines(1);
    text.setText(data.text);
    text.setTextSize(13);
    int px = ViewBase.dpToPx(2);
    // There is no bottom padding, so the text sits directly above the button.
    text.setPadding(px, px, px, 0);
    text.setTextColor(data.style.textColor);

    int middleColor = data.style.backgroundBottomColor;
    // Equal top and bottom colors would give a flat background, so the lower color becomes a 5%
    // darker shade. Masking each product drops the bits the fraction spills into the channel
    // below. Example: channels 100, 150, 200 become 95, 142, 190, with the alpha unchanged.
    if (middleColor == data.style.backgroundTopColor) {
      // Same colors: darken each RGB channel by 5% and keep the alpha.
      int rgb = (int) (0.95 * (data.style.backgroundTopColor & 0x00ff0000)) & 0x00ff0000;
      rgb |= (int) (0.95 * (data.style.backgroundTopColor & 0x0000ff00)) & 0x0000ff00;
      rgb |= (int) (0.95 * (data.style.backgroundTopColor & 0x000000ff)) & 0x000000ff;
      // & binds tighter than |, so this is the top color's alpha byte combined with the darkened
      // RGB.
      middleColor = data.style.backgroundTopColor & 0xff000000 | rgb;
    }

    ArcPathShape shape = new ArcPathShape(this, data.style.backgroundTopColor, middleColor,
        data);
    ViewCompat.instance().setBackground(ll, shape);
    // The text wraps its width but is fixed at 20dp tall and centered horizontally.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, ViewBase.dpToPx(20));
    params.gravity = Gravity.CENTER;
    ll.addView(text, params);

    ThemedButton action = new ThemedButton(context);
    Button moving = new Button(context);
    Button[] buttons = new Button[] { action, moving };
    for (int i = 0; i < buttons.length; i++) {
      Button b = buttons[i];
      ShapeSpec buttonShape = ShapeSpec.create(context, 0.5f,
          data.style.buttonColor);
      buttonShape.paint().setStrokeWidth(ViewBase.dpToPxFloat(1f));
      buttonShape.setShaderFactory(new ButtonGradientShaderFactory(this,
          data));
      // The inset of 2 is raw pixels on every side, so the button's visible shape is slightly
      // smaller than its bounds.
      InsetDrawable background = new InsetDrawable(ShapeDrawables.build(
          context, buttonShape), 2);
      ViewCompat.instance().setBackground(b, background);
      ViewUtils.setLabel(b, data);
      b.setTextSize(12);
      px = ViewBase.dpToPx(4);
      b.setPadding(px, px, px, px);
    }

    // The button wraps its content, is centered, and has 2dp margins except on top, where it meets
    // the text.
    params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    px = ViewBase.dpToPx(2);
    params.leftMargin = px;
    params.rightMargin = px;
    params.topMargin = 0;
    params.bottomMargin = px;
    params.gravity = Gravity.CENTER;
    ll.addView(action, params);

    // moving stays outside ll; the container receives it separately to lay over action.
    return ViewUtils.createContainerView(ll, action, moving);
  }

}
