/*
 * Opens a dialog on the personal page that asks for an address and cannot be cancelled. Its
 * confirm callback is AddressSubmitClick, which submits the entered text.
 */
package app.ui.listeners

import android.content.DialogInterface
import app.common.getString
import app.support.DialogUtils
import app.widget.CommonDialog
import com.meldaza.android.R
import com.meldaza.android.page.user.PersonalActivity

class AddressInputClick(private val activity: PersonalActivity) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        DialogUtils.show(CommonDialog.Builder(activity).apply {
            title = activity.getString(R.string.input_address)
            showInput = true
            isCancelable = false
            hint = activity.getString(R.string.input_address_hint)
            positiveText = getString(R.string.confirm)
            negativeText = getString(R.string.cancel)
            // The listener takes both the dialog and the typed text, which matches
            // AddressSubmitClick's (DialogInterface, String) shape.
            listener = AddressSubmitClick(activity)
        }, null)
    }
}
