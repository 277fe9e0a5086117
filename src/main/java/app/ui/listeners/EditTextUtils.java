package app.ui.listeners;

import android.widget.EditText;

import kotlin.text.StringsKt;

public final class EditTextUtils {
  /**
   * Reads the field text and passes it through StringsKt.trim, the same step the listeners apply inline.
   */
  public static String getTrimmedText(EditText editText ) {
    String text = editText.getText().toString();
    return StringsKt.trim(text).toString();
  }
}
