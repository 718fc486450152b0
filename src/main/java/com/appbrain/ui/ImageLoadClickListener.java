package com.appbrain.ui;

import android.widget.ImageView;

/**
 * Sets the click listener on the image once the callback delivers its result.
 */
final class ImageLoadClickListener implements cmn.ResultCallback {
  final TileImageLoader owner;
  final ImageView imageView;
  final TileData ad;

  ImageLoadClickListener(TileImageLoader tileImageLoader,
      ImageView imageView, TileData data) {
    owner = tileImageLoader;
    this.imageView = imageView;
    ad = data;
  }

  @Override
  public void onResult(Object value) {
    // The result value is ignored. The image becomes clickable only once the callback has fired.
    imageView.setOnClickListener(ad.clickListener);
  }
}
