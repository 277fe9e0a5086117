/*
 * Casts the held context's application context to Application; on Android that context is the
 * Application instance itself.
 */
package app.core

import android.app.Application
import app.common.AppContextHolder

/** The running Application, as set into [AppContextHolder] at start-up. */
object ApplicationHolder {
    @JvmStatic
    fun getApplication(): Application = AppContextHolder.appContext.applicationContext as Application
}
