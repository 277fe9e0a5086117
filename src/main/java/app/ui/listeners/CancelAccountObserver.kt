/*
 * Runs after the server accepts the cancellation: shows a toast, clears the session with
 * AppUtils.logout, closes the account page and opens MainActivity.
 */
package app.ui.listeners

import app.account.AppUtils
import app.common.showToast
import app.mvp.ErrorHandlingObserver
import app.net.ApiResult
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.user.AccountManagerActivity

class CancelAccountObserver(private val activity: AccountManagerActivity) : ErrorHandlingObserver<ApiResult>(activity) {

    override fun onSuccess(t: ApiResult) {
        showToast(activity.getString(R.string.cancellation_success))
        AppUtils.logout()
        // finish only schedules the close, so the activity can still serve as the Context for the
        // start call that follows.
        activity.finish()
        MainActivity.start(activity)
    }
}
