/*
 * Order matters: consent is saved before crash reporting starts, and Main starts before the splash
 * finishes.
 */
package app.splash

import android.content.DialogInterface
import app.init.DeviceIdentifier
import app.support.KvStore
import com.meldaza.android.page.SplashActivity
import com.meldaza.android.page.main.MainActivity

/**
 * Agreeing stores the consent flag "privacy", starts crash reporting (which waits for consent, as
 * in App.onCreate) and goes on to Main.
 */
class AgreeListener(private val activity: SplashActivity) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        KvStore.putBoolean2("privacy", true)
        DeviceIdentifier.initCrashReport()
        dialog.dismiss()
        MainActivity.start(activity)
        // Finishing the splash keeps Back in Main from returning to it.
        activity.finish()
    }
}
