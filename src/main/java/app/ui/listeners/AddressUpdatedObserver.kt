/*
 * When the address update succeeds, shows a toast, puts the submitted address into the page's name
 * view and disables the header. Failures are left to ErrorHandlingObserver.
 */
package app.ui.listeners

import app.common.showToast
import app.mvp.ErrorHandlingObserver
import app.net.ApiResult
import com.meldaza.android.R
import com.meldaza.android.page.user.PersonalActivity

class AddressUpdatedObserver(private val activity: PersonalActivity, private val address: String) : ErrorHandlingObserver<ApiResult>(activity) {

    override fun onSuccess(t: ApiResult) {
        showToast(activity.getString(R.string.update_address_success))
        activity.binding.name.text = address
        activity.binding.header.isEnabled = false
    }
}
