/*
 * An AdViewBase whose bindBuilder sets the given AdHeader on a message builder. It picks the
 * setter by the builder's runtime type, checking request, event and show builders in that order.
 */
package com.appbrain.ui;

import android.content.Context;

import com.appbrain.e.AdEventBuilder;
import com.appbrain.e.AdHeader;
import com.appbrain.proto.AdRequestBuilder;
import com.appbrain.proto.AdShowBuilder;

/**
 * Sets the header on each supported kind of message builder.
 */
public final class BuilderDispatchView extends AdViewBase {
  public BuilderDispatchView(Context context) {
    super(context);
  }

  @Override
  public final void bindBuilder(com.appbrain.b.GeneratedMessageLite.Builder builder, AdHeader header) {
    if (builder instanceof AdRequestBuilder) {
      ((AdRequestBuilder) builder).setHeader(header);
    } else if (builder instanceof AdEventBuilder) {
      ((AdEventBuilder) builder).setHeader(header);
    } else if (builder instanceof AdShowBuilder) {
      ((AdShowBuilder) builder).setHeader(header);
    } else {
      // Any other type lands here, and so does null, because instanceof is false for null.
      throw new IllegalArgumentException("Unknown builder type.");
    }
  }
}
