/*
 * Its Builder only subclasses dialog.AlertDialog.Builder and adds nothing, so both build the same
 * dialog.
 */
package app.widget

import android.content.Context
import dialog.AlertDialog

/**
 * Another name for [AlertDialog], used with its input field (Builder.showInput, hint, listener).
 */
object CommonDialog {
    class Builder(context: Context) : AlertDialog.Builder(context)
}
