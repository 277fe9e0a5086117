/*
 * Handles a tap on the real-name entry. A user the fragment already marks as verified sees a
 * cancelable notice dialog. Anyone else is sent to the verification screen and a result is
 * expected.
 */
package app.ui.listeners2

import android.app.Activity
import android.content.Intent
import app.common.getString2
import app.support.DialogUtils
import app.ui.dialog.AlertDialog
import com.meldaza.android.R
import com.meldaza.android.page.user.RealNameAuthActivity

class RealNameAuthClick(private val fragment: UserFragment) : () -> Unit {

  override fun invoke() {
    if (fragment.isRealNameAuthed) {
      val builder = AlertDialog.Builder(fragment.requireUiContext())
      builder.message = getString2(R.string.real_name_auth_finished)
      builder.cancelable = true
      builder.confirmText = getString2(R.string.confirm)
      DialogUtils.show(builder, null)
    } else {
      // The cast assumes the UI context is an Activity, because startActivityForResult is an
      // Activity method. The request code is the one UserFragment.onActivityResult checks.
      val activity = fragment.requireUiContext() as Activity
      activity.startActivityForResult(
        Intent(activity, RealNameAuthActivity::class.java),
        UserFragment.REQUEST_CODE_TO_REAL_NAME_AUTH
      )
    }
  }
}
