/*
 * Handles the result of a product trade request. On success it shows a success toast and disables
 * the confirm button. For an API error with code 1002, it shows a dialog whose button goes through
 * PersonalNavigationListener; all other errors go to the base handler.
 */
package app.product.handlers

import app.common.AppContextHolder
import app.dialog.CommonDialog
import app.error.ApiException
import app.mvp.ErrorHandlingObserver
import com.meldaza.android.R
import com.meldaza.android.page.product.ProductTradeActivity
import ha.ApiResult

class ProductErrorHandler(val activity: ProductTradeActivity) : ErrorHandlingObserver<Any>(activity) {

    override fun showApiError(error: ApiException) {
        if (error.code == 1002) {
            val msg = error.message
            val builder = CommonDialog.Builder(activity)
            // Uses the server's message when present, and falls back to the fix-address hint only
            // when the message is null.
            builder.params.message = msg ?: AppContextHolder.getString2(R.string.fix_address_hint)
            builder.setPositiveButton(activity.getString(R.string.fix_address_now),
                    PersonalNavigationListener(
                            activity))
            builder.build().show()
        } else {
            super.showApiError(error)
        }
    }

    override fun onSuccess(t: Any) {
        (t as ApiResult)
        AppContextHolder.showToast(activity.getString(R.string.snap_up_success))
        val binding = activity.binding
        binding.btnConfirm.isEnabled = false
    }
}
