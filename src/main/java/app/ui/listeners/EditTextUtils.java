package app.ui.listeners;

import android.widget.EditText;

public final class EditTextUtils {
  /**
   * Reads the field text and passes it through cd.n_2.K, the same step the listeners apply inline.
   */
  public static String getTrimmedText(EditText editText ) {
    String text = editText.getText().toString();
    return cd.n_2.K(text).toString();
  }
}
