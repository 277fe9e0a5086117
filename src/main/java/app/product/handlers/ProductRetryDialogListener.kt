/*
 * Dialog click callback that calls requestLocation on the product trade activity, ignoring the
 * dialog it receives.
 */
package app.product.handlers

import android.content.DialogInterface
import com.meldaza.android.page.product.ProductTradeActivity

class ProductRetryDialogListener(val activity: ProductTradeActivity) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        onRetryClick(dialog)
    }

    private fun onRetryClick(dialog: DialogInterface) {
        activity.requestLocation()
    }
}
