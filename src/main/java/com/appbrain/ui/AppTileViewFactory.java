/*
 * Builds an app tile as a RelativeLayout. A horizontal row with the icon and two text lines fills
 * the tile except for a 60dp strip on the right, and the holder's click target is pinned to that
 * right edge. Colors come from data.style: the tile gets a top-to-bottom background gradient, and
 * the click target gets an accent gradient with a darker 1dp stroke. nextIndex picks a random
 * index into ViewUtils.BUTTON_LABELS.
 */
package com.appbrain.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cmn.ThemedTextView;
import cmn.ViewBase;
import cmn.ViewCompat;

import com.appbrain.drawable.ImageDrawable;
import com.appbrain.drawable.ShapeDrawables;
import com.appbrain.drawable.ShapeSpec;

/**
 * Builds a tile with an icon, a title and a subtitle, and a button aligned to the right.
 */
public final class AppTileViewFactory implements TileFactory {

  @Override
  public final int nextIndex() {
    // The result lies in [0, BUTTON_LABELS.length); nextInt throws if the array is empty.
    return ViewUtils.RANDOM.nextInt(ViewUtils.BUTTON_LABELS.length);
  }

  @Override
  public final View createView(Context context, TileData data) {
    // Create the outer layout
    RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
        LayoutParams.FILL_PARENT,
        LayoutParams.FILL_PARENT);
    // The 60dp right margin keeps the text row clear of the click target, which is added later and
    // aligned to the parent's right edge.
    rParams.rightMargin = ViewBase.dpToPx(60);

    LinearLayout ll = new LinearLayout(context);
    ll.setOrientation(LinearLayout.HORIZONTAL);

    RelativeLayout rl = new RelativeLayout(context);
    rl.addView(ll, rParams);


    // The gradient runs from backgroundTopColor at the top to backgroundBottomColor at the bottom.
    ViewCompat.instance().setBackground(
        rl,
        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{data.style.backgroundTopColor, data.style.backgroundBottomColor}));

    ImageView icon = new ImageView(context);
    icon.setImageDrawable(new ImageDrawable(context, data.icon));
    // The icon is a fixed 40x40dp and is centered, with 4dp on each side, so it takes 48dp of the
    // row's width.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewBase.dpToPx(40), ViewBase.dpToPx(40));
    params.gravity = Gravity.CENTER;
    params.leftMargin = ViewBase.dpToPx(4);
    params.rightMargin = ViewBase.dpToPx(4);
    ll.addView(icon, params);

    LinearLayout textLayout = new LinearLayout(context);
    textLayout.setOrientation(LinearLayout.VERTICAL);

    ThemedTextView text = new ThemedTextView(context);
    text.setMaxLines(1);
    text.setText(data.title);
    // dpToPxFloat has already converted the size to pixels, so COMPLEX_UNIT_PX keeps the system
    // from scaling it a second time.
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewBase.dpToPxFloat(16));
    text.setTextColor(data.style.textColor);
    // Both text lines use this params object: each fills the column's width and wraps its height,
    // and setMaxLines(1) keeps each to one line.
    params = new LinearLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    textLayout.addView(text, params);


    text = new ThemedTextView(context);
    text.setMaxLines(1);
    text.setText(data.subtitle);
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewBase.dpToPxFloat(13));
    text.setTextColor(data.style.textColor);
    // The subtitle reuses the params instance given to the title, so both lines get the same width
    // and height rules.
    textLayout.addView(text, params);

    // The text column is vertically centered at the left, with 4dp side margins and 2dp top and
    // bottom margins; weight 2 is the only weight in this row.
    params = new LinearLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    params.weight = 2f;
    params.leftMargin = ViewBase.dpToPx(4);
    params.rightMargin = ViewBase.dpToPx(4);
    params.topMargin = ViewBase.dpToPx(2);
    params.bottomMargin = ViewBase.dpToPx(2);
    ll.addView(textLayout, params);


    // The label index comes from data.style.key through ViewUtils.labelIndex, not from nextIndex;
    // the holder is built around ll.
    TileViewHolder holder = ViewUtils.createTileViewHolder(
        context, data.style, ViewUtils.labelIndex(data.style.key), ll);
    // The slot is set to 60dp, matching the right margin reserved on ll; this assumes the slot
    // already has layout params.
    holder.slot.getLayoutParams().width = ViewBase.dpToPx(60);

    // Taps on the click target go straight to data.clickListener.
    holder.clickTarget.setOnClickListener(data.clickListener);

    // The click target's background is a rectangle stroked 1dp in a darker accentEndColor.
    // TileGradientShaderFactory fills it with the accent gradient.
    ShapeSpec spec = new ShapeSpec(new RectShape());
    spec.paint().setColor(ViewUtils.darker(data.style.accentEndColor));
    spec.paint().setStrokeWidth(ViewBase.dpToPx(1));
    spec.setShaderFactory(new TileGradientShaderFactory(this, data));
    ViewCompat.instance().setBackground(holder.clickTarget, ShapeDrawables.build(context, spec));

    // The click target wraps its width, spans the full height and sits at the right edge; it is
    // added after ll, so it draws on top of ll.
    rParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
    rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    holder.clickTarget.setLayoutParams(rParams);
    rl.addView(holder.clickTarget);

    return rl;
  }
}
