package app.account

/** Account helpers, as the settings and account screens name them. */
object AppUtils {
    /** See [app.session.logout]. */
    @JvmStatic
    fun logout() = app.session.logout()
}
