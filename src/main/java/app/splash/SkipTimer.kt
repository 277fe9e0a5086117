/*
 * Ticks every second but ignores the ticks; only onFinish acts, opening Main and finishing the
 * given activity.
 */
package app.splash

import android.app.Activity
import android.os.CountDownTimer
import com.meldaza.android.page.main.MainActivity

/**
 * Counts down the splash screen; when it ends, Main opens and the splash closes.
 */
class SkipTimer(private val activity: Activity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    /**
     * This timer shows no remaining time.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        MainActivity.start(activity)
        activity.finish()
    }
}
