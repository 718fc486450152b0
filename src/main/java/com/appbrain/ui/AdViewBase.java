package com.appbrain.ui;

import android.content.Context;
import android.view.View;

import com.appbrain.e.AdHeader;

/**
 * Abstract view; each subclass decides how a header reaches a message builder.
 */
public abstract class AdViewBase extends View {
  public AdViewBase(Context context) {
    super(context);
  }

  /** Sets the header on the builder of a message. */
  public abstract void bindBuilder(com.appbrain.b.GeneratedMessageLite.Builder builder, AdHeader header);
}
