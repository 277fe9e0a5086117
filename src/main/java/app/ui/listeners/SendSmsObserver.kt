/*
 * Handles the SMS code request on the login page. On success it starts a new 60-second
 * CodeCountDownTimer; on failure it enables the subtitle again so the user can request another
 * code.
 */
package app.ui.listeners

import app.common.showToast
import app.mvp.ErrorHandlingObserver
import app.net.ApiResult
import com.meldaza.android.R
import com.meldaza.android.page.user.LoginActivity

class SendSmsObserver(private val activity: LoginActivity) : ErrorHandlingObserver<ApiResult>(activity) {

  override fun onError(e: Throwable) {
    super.onError(e)
    activity.binding.subtitle.isEnabled = true
  }

  override fun onSuccess(r: ApiResult) {
    showToast(activity.getString(R.string.send_sms_success))
    // Each successful send creates a new timer and stores it in activity.countDownTimer before
    // starting it.
    activity.countDownTimer = CodeCountDownTimer(activity)
    activity.countDownTimer?.start()
  }

}
