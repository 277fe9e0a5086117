/*
 * Implements a plain Kotlin function type, so a dialog can take it directly as its callback; the
 * dialog argument itself is never used.
 */
package app.ui.listeners2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.common.appContext
import app.common.getString2
import app.support.ToastHelper
import com.meldaza.android.R

/**
 * Dialog callback that opens the dialer with a fixed number. If no dialer exists, it copies the
 * number instead.
 */
class CallServiceListener(private val fragment: UserFragment) : (DialogInterface) -> Unit {

  override fun invoke(dialog: DialogInterface) {
    val context = fragment.requireUiContext()
    // ACTION_DIAL only fills in the dialer and waits for the user to press call, so no call
    // permission is needed.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:000000000000"))
    // Without this check, startActivity would throw ActivityNotFoundException when no app handles
    // ACTION_DIAL.
    if (intent.resolveActivity(context.packageManager) != null) {
      context.startActivity(intent)
    } else {
      // No dialer available: copy the number to the clipboard instead
      val label = appContext.getString(R.string.app_name)
      // The clipboard and label come from appContext rather than from the fragment's context, so
      // this branch needs only the app context.
      val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboard.setPrimaryClip(ClipData.newPlainText(label, "000000000000"))
      ToastHelper.showToast(getString2(R.string.copy_phone_to_clipboard), Toast.LENGTH_SHORT)
    }
  }
}
