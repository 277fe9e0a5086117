/*
 * Confirm handler on the settings page. It logs out through AppUtils.logout, opens the login
 * screen and closes settings.
 */
package app.ui.listeners

import android.content.DialogInterface
import app.account.AppUtils
import com.meldaza.android.page.user.LoginActivity
import com.meldaza.android.page.user.SettingsActivity

class LogoutClick(private val activity: SettingsActivity) : (DialogInterface) -> Unit {

  override fun invoke(it: DialogInterface) {
    AppUtils.logout()
    LoginActivity.start(activity)
    activity.finish()
  }

}
