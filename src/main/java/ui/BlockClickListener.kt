/*
 * Debounces clicks with time elapsed since boot, which changes to the wall clock cannot move.
 */
package ui

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click, but drops clicks that follow the last accepted one within
 * [BLOCK_MILLIS], so a double tap sends one request.
 */
class BlockClickListener(private val action: () -> Unit) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click has been accepted yet. Example: clicks at 5000 and 5600 ms run once,
        // and a click at 6000 ms runs again.
        if (lastClick != 0L && now - lastClick < BLOCK_MILLIS) return
        lastClick = now
        action()
    }

    companion object {
        const val BLOCK_MILLIS = 1000L
    }
}
