/*
 * TextView created from a context only, with no behavior added beyond TextView.
 */
package cmn;

import android.content.Context;
import android.widget.TextView;

public class ThemedTextView extends TextView {
  public ThemedTextView(Context context) {
    super(context);
  }
}
