/*
 * Guards account actions behind a stored login flag.
 */
package util

import androidx.fragment.app.Fragment
import app.support.KvStore
import com.meldaza.android.page.user.LoginActivity

/** Helpers for the user tab's entries. */
object AppUtils {
    /** Runs an account [action] when logged in; otherwise opens the login screen instead. */
    @JvmStatic
    fun runAction(fragment: Fragment, action: () -> Unit) {
        // Reads the flag on every call, so a fresh sign-in takes effect at once; requireContext
        // throws if the fragment is detached.
        if (KvStore.getBoolean("login")) {
            action()
        } else {
            LoginActivity.start(fragment.requireContext())
        }
    }
}
