/*
 * Both entry points end in showDialog, which builds the AlertDialog from its params and shows it
 * before returning it.
 */
package app.support

import android.content.DialogInterface
import dialog.AlertDialog

/** Builds the dialog of [builder] and shows it; [dismissListener] hears when it closes. */
object DialogUtils {
    /**
     * Only builder.params is used; the builder itself is not kept.
     */
    @JvmStatic
    fun show(
        builder: AlertDialog.AlertDialogBuilder,
        dismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog = showDialog(builder.params, dismissListener)
}

/** Shows a dialog made from [params]; [dismissListener] hears when it closes. */
fun showDialog(
    params: AlertDialog.AlertParams,
    dismissListener: DialogInterface.OnDismissListener?
): AlertDialog = AlertDialog(params, dismissListener).also { it.show() }
