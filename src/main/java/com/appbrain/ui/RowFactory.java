/*
 * Builds the view for a row from a context and the row's data.
 */
package com.appbrain.ui;

import android.content.Context;
import android.view.View;

public interface RowFactory {
  View createView(Context context, RowData data);
}
