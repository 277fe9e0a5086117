/*
 * A no-argument callback with an empty body, passed where the About page's update check expects a
 * listener.
 */
package support

import com.meldaza.android.page.user.AboutActivity

/**
 * The About page's listener for its update check: the check shows its own dialog, so the page has
 * nothing more to do.
 */
class CheckerListener(private val activity: AboutActivity) : () -> Unit {
    override fun invoke() {
    }
}
