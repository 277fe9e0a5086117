/*
 * The alias AppAlertDialog keeps dialog.AlertDialog apart from this object of the same name. Each
 * nested builder subclasses its match and adds nothing.
 */
package app.ui.dialog

import android.content.Context
import dialog.AlertDialog as AppAlertDialog

/** Another name for [dialog.AlertDialog]: its builders under the names that callers here use. */
object AlertDialog {
    class AlertDialogBuilder(context: Context) : AppAlertDialog.AlertDialogBuilder(context)

    class Builder(context: Context) : AppAlertDialog.Builder(context)
}
