/*
 * Button created from a context only, with no behavior added beyond Button.
 */
package cmn;

import android.content.Context;
import android.widget.Button;

public class ThemedButton extends Button {
  public ThemedButton(Context context) {
    super(context);
  }
}
