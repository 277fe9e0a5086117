/*
 * Starts the QR code activity with an intent built from the fragment's UI context whenever this
 * no-argument callback is invoked.
 */
package app.ui.listeners2

import android.content.Intent
import com.meldaza.android.page.user.QRCodeActivity

class QrCodeClick(private val fragment: UserFragment) : () -> Unit {

  override fun invoke() {
    val context = fragment.requireUiContext()
    context.startActivity(Intent(context, QRCodeActivity::class.java))
  }
}
