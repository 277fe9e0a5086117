/*
 * Each listener's tag is fixed when it is built; any tag other than 0 or 1 acts as skip.
 */
package app.splash

import android.view.View
import com.meldaza.android.page.SplashActivity
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.web.WebActivity

/**
 * Tag 0 opens the service agreement, 1 the privacy policy, 2 (the skip button) goes on to Main.
 */
class SplashClickListener(private val activity: SplashActivity, private val tag: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (tag) {
            // 0 opens a page bundled in the app's assets; 1 opens a remote page.
            0 -> WebActivity.start(activity, "file:///android_asset/platform.html")
            1 -> WebActivity.start(activity, "https://admin.provider.example/privacy.html")
            else -> {
                // The timer is cancelled first so its onFinish does not start Main a second time.
                activity.skipTimer?.cancel()
                MainActivity.start(activity)
                activity.finish()
            }
        }
    }
}
