/*
 * Counts down 60 seconds on the login page's subtitle, updating it once per second. When the time
 * runs out, it restores the "get code" label and enables the subtitle again.
 */
package app.ui.listeners

import android.os.CountDownTimer
import app.common.getString
import com.meldaza.android.R
import com.meldaza.android.page.user.LoginActivity

class CodeCountDownTimer(private val activity: LoginActivity) : CountDownTimer(60 * 1000L, 1000L) {

  override fun onFinish() {
    activity.binding.subtitle.text = getString(R.string.get_code)
    activity.binding.subtitle.isEnabled = true
  }

  override fun onTick(millisUntilFinished: Long) {
    // Integer division truncates the value, so 59,400 ms left is shown as "59s".
    activity.binding.subtitle.text = "${(millisUntilFinished / 1000).toInt()}s"
  }
}
