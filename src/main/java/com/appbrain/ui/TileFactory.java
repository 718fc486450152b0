package com.appbrain.ui;

import android.content.Context;
import android.view.View;

public interface TileFactory {
  /** Picks an index into ViewUtils.BUTTON_LABELS for the next tile. */
  int nextIndex();

  /**
   * Builds the tile's view for the given data in the given context.
   */
  View createView(Context context, TileData data);
}
