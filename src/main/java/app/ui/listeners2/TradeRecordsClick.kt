/*
 * Launches the trade records screen with a plain intent built from the fragment's UI context when
 * this callback is invoked.
 */
package app.ui.listeners2

import android.content.Intent
import com.meldaza.android.page.user.TradeRecordsActivity

class TradeRecordsClick(private val fragment: UserFragment) : () -> Unit {

  override fun invoke() {
    val context = fragment.requireUiContext()
    context.startActivity(Intent(context, TradeRecordsActivity::class.java))
  }
}
