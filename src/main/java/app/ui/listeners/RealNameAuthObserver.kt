/*
 * After real-name authentication succeeds, caches the name and identity number in KvStore, posts
 * RealNameEvent and returns to MainActivity.
 */
package app.ui.listeners

import app.common.showToast
import app.event.RealNameEvent
import app.mvp.ErrorHandlingObserver
import app.net.ApiResult
import app.support.AppEventBus
import app.support.KvStore
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.user.RealNameAuthActivity

class RealNameAuthObserver(private val activity: RealNameAuthActivity,
                           private val name: String,
                           private val identifyNo: String) : ErrorHandlingObserver<ApiResult>(activity) {

  override fun onSuccess(t: ApiResult) {
    showToast(activity.getString(R.string.real_name_auth_success))
    // Replaces the "real_name" value saved at login with the name just submitted. These writes
    // happen before RealNameEvent is posted.
    KvStore.instance.putString("real_name", name)
    KvStore.instance.putString("identify_no", identifyNo)
    AppEventBus.instance.post(RealNameEvent())
    MainActivity.start(activity)
    activity.finish()
  }
}
