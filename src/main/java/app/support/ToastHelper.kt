/*
 * Checks the calling thread and either shows the toast at once or posts it to one shared Handler
 * on the main looper.
 */
package app.support

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.common.AppContextHolder

/**
 * The app's one toast helper: shows [Toast]s with the app context, always on the main thread.
 */
object ToastHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showToast(msg: String, time: Int) {
        // On the main thread the toast is made directly, without waiting behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextHolder.appContext, msg, time).show()
        } else {
            mainHandler.post { Toast.makeText(AppContextHolder.appContext, msg, time).show() }
        }
    }
}
