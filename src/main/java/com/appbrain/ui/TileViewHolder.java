package com.appbrain.ui;

import android.view.View;

/**
 * A tile's content, the slot that labels its button and the button itself.
 */
final class TileViewHolder {
  final View content;
  final View slot;
  final View clickTarget;

  TileViewHolder(View content, View slot, View clickTarget) {
    this.content = content;
    this.slot = slot;
    this.clickTarget = clickTarget;
  }
}
