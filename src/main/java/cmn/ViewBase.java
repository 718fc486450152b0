package cmn;

import android.content.res.Resources;

/**
 * Converts dp to pixels for the screen's density.
 */
public final class ViewBase {

  public static int dpToPx(int dp) {
    return (int) (dpToPxFloat(dp) + 0.5f);
  }

  public static float dpToPxFloat(float dp) {
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }
}
