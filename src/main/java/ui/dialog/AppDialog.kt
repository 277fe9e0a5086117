/*
 * Empty subclasses that change no behaviour, so each builds and holds exactly what its AlertDialog
 * parent does.
 */
package ui.dialog

import android.content.Context
import dialog.AlertDialog

/** Another name for [AlertDialog]: its builder and settings under the names that callers here use. */
object AppDialog {
    class Builder(context: Context) : AlertDialog.Builder(context)

    class Params(context: Context) : AlertDialog.AlertParams(context)
}
