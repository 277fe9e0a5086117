/*
 * Test helpers that drive touch events and the main looper's clock. tap sends a down and an up 50
 * ms apart, doubleTap sends two taps 150 ms apart, and settle advances the main looper's clock.
 * await alternates short clock advances with real sleeps until a condition holds, and throws once
 * 10 s of wall time have passed.
 */
package app.ui.listeners2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the main-tab tests: taps on the tab bar, a clock that moves. */

/** One tap on [view] (down, up 50 ms later), as a finger gives it to the tab's touch listener. */
fun tap(view: View, downAt: Long = SystemClock.uptimeMillis()) {
    view.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
}

/** Two taps on [view] 150 ms apart. */
fun doubleTap(view: View) {
    val t = SystemClock.uptimeMillis()
    tap(view, t)
    tap(view, t + 150)
}

/** Lets the main looper's clock run [ms] (animations, timers, posted refreshes). */
fun settle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets the clock run, 100 ms a step, until [condition] holds (network answers come on other threads). */
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 10 s")
        settle(100)
        // The real sleep gives the background network threads time to post their answers before
        // the next check.
        Thread.sleep(20)
    }
}
