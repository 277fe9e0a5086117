/*
 * Builder subclasses AlertDialog.Builder unchanged, so both build the same dialogs.
 */
package app.dialog

import android.content.Context
import dialog.AlertDialog

/** Another name for [AlertDialog]: its builder under the name that callers here use. */
object CommonDialog {
    class Builder(context: Context) : AlertDialog.Builder(context)
}
