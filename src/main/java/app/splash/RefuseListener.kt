/*
 * Dismisses the dialog before finishing the splash, so the dialog does not outlive its activity.
 */
package app.splash

import android.content.DialogInterface
import com.meldaza.android.page.SplashActivity

/**
 * Refusing the agreement leaves the app without storing consent; the next start asks again.
 */
class RefuseListener(private val activity: SplashActivity) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        activity.finish()
    }
}
