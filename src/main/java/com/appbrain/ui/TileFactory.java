package com.appbrain.ui;

import android.content.Context;
import android.view.View;

public interface TileFactory {
  /** Picks an index into ViewUtils.NAMES for the next tile. */
  int nextIndex();

  View createView(Context context, TileData data);
}
