package com.appbrain.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An icon bitmap at the screen's density.
 */
public final class ImageDrawable extends BitmapDrawable {
  public ImageDrawable(Context context, Bitmap icon) {
    super(context.getResources(), icon);
  }
}
