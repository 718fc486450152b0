/*
 * Sets a view's background through whichever setter the running platform offers, behind one shared
 * instance, so callers need no version check of their own.
 */
package cmn;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Calls the view methods that older platforms name differently.
 */
public final class ViewCompat {
  private static final ViewCompat INSTANCE = new ViewCompat();

  public static ViewCompat instance() {
    return INSTANCE;
  }

  @SuppressWarnings("deprecation")
  public void setBackground(View view, Drawable background) {
    // setBackground does not exist before API 16.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      view.setBackground(background);
    } else {
      view.setBackgroundDrawable(background);
    }
  }
}
