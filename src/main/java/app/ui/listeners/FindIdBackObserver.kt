/*
 * When the find-identity-back request succeeds, shows a toast and closes the page. It passes null,
 * not the activity, to ErrorHandlingObserver.
 */
package app.ui.listeners

import app.common.showToast
import app.mvp.ErrorHandlingObserver
import app.net.ApiResult
import com.meldaza.android.R
import com.meldaza.android.page.user.FindIdentifyBackActivity

class FindIdBackObserver(private val activity: FindIdentifyBackActivity) : ErrorHandlingObserver<ApiResult>(null) {

    override fun onSuccess(t: ApiResult) {
        showToast(activity.getString(R.string.find_id_back_success))
        activity.finish()
    }

}
